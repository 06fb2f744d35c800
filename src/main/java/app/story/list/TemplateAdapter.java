/*
 * Shows the template thumbnails of one category in a list, loading each image address with
 * Picasso, with null entries standing for a full-width loading footer. A tap on a thumbnail goes
 * to a TemplateClickListener, which opens Processing_Activity with the row position plus this
 * adapter's categoryName and categoryPosition. The constructor also attaches a
 * TemplateLinearScrollListener that keeps totalItems, lastVisiblePosition and loading on this
 * adapter up to date.
 */
package app.story.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velritia.storymaker.storyart.Activities.TemplatesActivity;
import com.velritia.storymaker.storyart.R;

import app.media.images.FolderInfo;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter {

    public Context context;
    public  ArrayList<String> items;
    /**
     * Last intent built by a TemplateClickListener or ProcessingLaunchCallback; it is kept here so
     * either can fill and start it.
     */
    public Intent launchIntent;
    /**
     * The category index and name are passed unchanged into the launch intent's KEY_TEMPLATE_ID
     * and KEY_SELECTED_TAG extras.
     */
    public int categoryPosition =0;
    public TemplatesActivity activity;
    public String categoryName;

    //RecyclerView properties

    public int visibleThreshold = 5;
    /**
     * Read and written by TemplateLinearScrollListener: totalItems gets the item count,
     * lastVisiblePosition gets the last visible row, and loading turns true within
     * visibleThreshold rows of the end.
     */
    public int lastVisiblePosition, totalItems;
    public boolean loading;

static class FooterViewHolder extends RecyclerView.ViewHolder{
    public ProgressBar progressBar;
    public FooterViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250);
        layoutParams.setFullSpan(true);
        itemView.setLayoutParams(layoutParams);
    }
}

public TemplateAdapter(Context contexter, RecyclerView recyclerView , LinearLayoutManager linearLayoutManager
        , List<FolderInfo> infos, ArrayList<String> resourceList, int categoryPosition, String categoryName) {
    this.items = new ArrayList<>();

    // The context must be a TemplatesActivity, otherwise this cast throws; the activity's
    // interstitial ad is read on each tap.
    this.activity = (TemplatesActivity)contexter;


    this.categoryName = categoryName;

    this.categoryPosition = categoryPosition;

    // items refers to the caller's list itself, so entries the caller adds show up here after a
    // notify; a null list gives a count of 0.
    this.items = resourceList;

    this.context = contexter;

    // Each adapter puts its own scroll listener on the RecyclerView it is given, in place of those
    // of the adapters bound to it before.
    TemplateLinearScrollListener scrollListener = new TemplateLinearScrollListener(this,linearLayoutManager);
    recyclerView.clearOnScrollListeners();
    recyclerView.addOnScrollListener(scrollListener);
}


    @Override
    public int getItemCount() {
        return this.items == null?0:this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the footer row (type 1); any other string is a thumbnail address
        // (type 0).
        return items.get(position) == null?1:0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View view = LayoutInflater.from(this.context).inflate(R.layout.inner_templates_row_items,parent,false);
            Log.i("logItems", "items loading");
            return new TemplateViewHolder(view);
        }else if (viewType == 1){
            View view = LayoutInflater.from(this.context).inflate(R.layout.loading_footer,parent,false);
            Log.i("logFooter", "footer loading");
            return new FooterViewHolder(view);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof TemplateViewHolder){
            String imageUrl = items.get(position);
            // Picasso loads the parsed address into the thumbnail; the null callback means no load
            // result is reported back.
            RequestCreator builder = Picasso.with(activity).load(Uri.parse(imageUrl));
            builder.into(((TemplateViewHolder)holder).image,null);
            ((TemplateViewHolder) holder).image.setOnClickListener(new TemplateClickListener(this,position));
        }else if(holder instanceof FooterViewHolder){
            ( (FooterViewHolder)holder).progressBar.setIndeterminate(true);
        }
    }
    public class TemplateViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public TemplateViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.image_view_templates);
        }
    }
}
