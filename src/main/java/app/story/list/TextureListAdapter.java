/*
 * Feeds a list of texture images whose addresses sit in items, with null entries standing for a
 * loading footer. getItemViewType turns null into type 1 and any other entry into type 0.
 * onCreateViewHolder and onBindViewHolder branch on that type to make either an image cell from
 * texture_items or a progress row. The constructor attaches a TextureScrollListener that keeps
 * totalItems, lastVisiblePosition and loading on this adapter current.
 */
package app.story.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velritia.storymaker.storyart.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class TextureListAdapter extends RecyclerView.Adapter {

    public Context context;
    public int visibleThreshold = 5;
    public int lastVisiblePosition;
    public int totalItems;
    public boolean loading;
    public ArrayList<String> items = new ArrayList<>();


    private class TextureViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextureViewHolder(View itemView) {
            super(itemView);
            // The texture layout uses the same view id as the sticker cell.
            image = itemView.findViewById(R.id.stickerdrawables);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
            // The footer gets a fixed height of 250 pixels and asks for full span, which takes
            // effect when a staggered grid lays it out.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, 250);
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    public TextureListAdapter(Context context, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        // Every adapter starts with an empty list, so nothing shows until entries are added and
        // the adapter is notified.
        items = new ArrayList<>();
        this.context = context;
        TextureScrollListener scrollListener = new TextureScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TextureViewHolder) {
            // Entries reaching here are non-null, since null ones are bound as footers.
            Log.i("image link", items.get(position));
            TextureViewHolder stickerViewHolder = (TextureViewHolder) viewHolder;
            String imageUri = items.get(position);
            stickerViewHolder.image.setImageURI(imageUri);
            // The loading drawable shows until Fresco has the image.
            stickerViewHolder.image.getHierarchy().setPlaceholderImage(R.drawable.loading);
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            footerViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.texture_items
                    , viewGroup, false);
            Log.i("logItems", "items loading");
            return new TextureViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_loading_items, viewGroup, false);
            Log.i("logFooter", "footer loading");
            return new FooterViewHolder(view);
        }
        // Reached only for a type other than 0 or 1, which getItemViewType never returns.
        return null;
    }
}
