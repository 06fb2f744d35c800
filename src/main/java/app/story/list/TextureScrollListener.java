/*
 * Raises the texture adapter's loading flag when scrolling brings the last visible row within
 * visibleThreshold of the end; this listener only ever sets it to true, and logs once each time it
 * does.
 */
package app.story.list;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TextureScrollListener extends RecyclerView.OnScrollListener {

    public final TextureListAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public TextureScrollListener(TextureListAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        adapter.totalItems = layoutManager.getItemCount();
        // findLastVisibleItemPosition returns -1 when no row is visible, so an empty list (0 <= 4)
        // raises the flag too.
        adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if (!adapter.loading && adapter.totalItems <= (adapter.lastVisiblePosition + adapter.visibleThreshold)) {
            Log.d("myfilters","Scrolling");
            adapter.loading = true;

        }
    }
}
