/*
 * Lists template categories vertically, each row holding a title and its own horizontal
 * RecyclerView of templates. Row i pairs categoryTitles[i] with templates.get(i), and a null title
 * turns that row into a full-width loading footer with an indeterminate progress bar. The
 * constructor attaches a TemplateGridScrollListener to the outer list, and each category bind
 * builds a fresh TemplateAdapter and LinearLayoutManager for its inner list.
 */
package app.story.list;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.media.images.FolderInfo;
import com.velritia.storymaker.storyart.R;

import java.util.ArrayList;

public class TemplateCategoryAdapter extends RecyclerView.Adapter{

    public Context context;
    public int visibleThreshold = 5;
    public String[] categoryTitles;
    public TemplateAdapter templateAdapter;
    public ArrayList<FolderInfo> templates = new ArrayList<>();
    public int visibleCount;
    public LinearLayoutManager layoutManager;
    public boolean isLoading;
    public ArrayList<Object> items = new ArrayList<>();
    public int pageIndex;

    public TemplateCategoryAdapter(Context context,RecyclerView recyclerView,StaggeredGridLayoutManager gridLayoutManager,String [] ctgTitles,ArrayList<FolderInfo> templates){

        this.templates = templates;
        Log.d("myfilters","Data tempates size is -> " + templates.size());
        this.categoryTitles = ctgTitles;
        this.context = context;
        // The scroll listener is attached to the RecyclerView passed in. Each new adapter built
        // for the same view adds one more listener.
        recyclerView.addOnScrollListener(new TemplateGridScrollListener(this,gridLayoutManager));

    }

    @Override
    public int getItemCount() {
        // A null title array gives an empty list rather than an exception.
        return categoryTitles == null? 0:categoryTitles.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a category row and type 1 the loading footer. The footer is marked by a null
        // entry in categoryTitles.
        return (this.categoryTitles[position]== null)? 1:0;
    }

    static class LoadingHolder extends RecyclerView.ViewHolder{
        public ProgressBar progressBar;
        public LoadingHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
            // Full span makes the footer cross every column of a staggered grid. Its height is
            // fixed at 250 pixels.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,250);
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
        }
    }

    public class CategoryHolder extends  RecyclerView.ViewHolder{

        public TextView titleView;
        public RecyclerView templateList;
        public CategoryHolder(View view) {
            super(view);

            titleView = (TextView) view.findViewById(R.id.category_title);
            templateList = (RecyclerView) view.findViewById(R.id.category_recyclerView);
            // The font is loaded from the assets folder again for every category holder created.
            Typeface face= Typeface.createFromAsset(context.getAssets(),"ComicRelief.ttf");
            Log.d("myfilters","font setting");
            titleView.setTypeface(face);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.new_template_show_item, parent, false);
            Log.i("logItems", "items loading");
            return new CategoryHolder(itemView);

        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.loading_footer, parent, false);
            Log.i("logFooter", "footer loading");
            return new LoadingHolder(view);

        }
        // getItemViewType yields only 0 or 1, so its own types always take one of the branches
        // above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CategoryHolder) {
            // Titles and templates share indexes. For example, binding position 3 reads
            // categoryTitles[3] and templates.get(3), so templates needs at least four entries.
            String title = categoryTitles[position];
            Log.d("myfilters", "card image item value is: " + title);
            ((CategoryHolder) holder).titleView.setText(title);

            // layoutManager and templateAdapter are fields, so each bind replaces them and they
            // refer only to the most recently bound row.
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            // The inner adapter gets the whole templates list plus this row's paths, index and
            // name.
            templateAdapter = new TemplateAdapter(context, ((CategoryHolder) holder).templateList, layoutManager, templates,templates.get(position).paths,position,templates.get(position).name);
            ((CategoryHolder) holder).templateList.setHasFixedSize(true);
            ((CategoryHolder) holder).templateList.setLayoutManager(layoutManager);
            ((CategoryHolder) holder).templateList.setAdapter(templateAdapter);
        }
        else if(holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
