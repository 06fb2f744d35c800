/*
 * Feeds a staggered grid of sticker images whose addresses sit in items, with a null entry
 * standing for a loading footer. getItemViewType maps null to type 1 and anything else to type 0.
 * onCreateViewHolder and onBindViewHolder branch on that type to build and fill either an image
 * cell or a full-width progress row. The constructor attaches a StickerScrollListener, which
 * writes totalItems, lastVisiblePosition and loading back onto this adapter as the user scrolls.
 */
package app.story.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velritia.storymaker.storyart.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class StickerListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Number of rows from the end at which the scroll listener raises loading; it is read together
     * with totalItems and lastVisiblePosition, which that listener keeps current.
     */
    public int visibleThreshold = 5;
    public int lastVisiblePosition;
    public int totalItems;
    public boolean loading;
    public ArrayList<String> items = new ArrayList<>();


    private class StickerViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.stickerdrawables);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
            // Fixed 250 pixel height; full span makes the footer cross every column of the
            // staggered grid instead of sitting in one.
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

    public StickerListAdapter(Context context, RecyclerView recyclerView, StaggeredGridLayoutManager layoutManager) {
        // Replaces the list from the field initializer, so every adapter starts empty and
        // getItemCount returns 0 until entries are added.
        items = new ArrayList<>();
        this.context = context;
        StickerScrollListener scrollListener = new StickerScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof StickerViewHolder) {
            Log.i("image link", items.get(position));
            StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
            String imageUri = items.get(position);
            // Fresco loads the address into the view and shows the loading drawable until the
            // image arrives.
            stickerViewHolder.image.setImageURI(imageUri);
            stickerViewHolder.image.getHierarchy().setPlaceholderImage(R.drawable.loading);
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            footerViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.sticker_list_items
                    , viewGroup, false);
            Log.i("logItems", "items loading");
            return new StickerViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_loading_items, viewGroup, false);
            Log.i("logFooter", "footer loading");
            return new FooterViewHolder(view);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }
}
