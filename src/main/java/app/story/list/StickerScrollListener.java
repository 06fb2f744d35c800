/*
 * Watches scrolling of the sticker grid and sets the adapter's loading flag once the last visible
 * item comes within visibleThreshold of the end; this listener only ever sets it to true.
 */
package app.story.list;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StickerScrollListener extends RecyclerView.OnScrollListener {

    public final StickerListAdapter adapter;
    public final StaggeredGridLayoutManager layoutManager;

    public StickerScrollListener(StickerListAdapter adapter, StaggeredGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        adapter.totalItems = layoutManager.getItemCount();
        // With a null array the layout manager allocates one entry per span; [0] takes the first
        // column's last visible position.
        adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPositions((int[]) null)[0];

        if (!adapter.loading && adapter.totalItems <= (adapter.lastVisiblePosition + adapter.visibleThreshold)) {
           Log.d("myfilters","Scrolling");
            adapter.loading = true;

        }
    }
}
