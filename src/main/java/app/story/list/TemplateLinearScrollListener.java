/*
 * Raises the template adapter's loading flag when scrolling brings the end of the list near; this
 * listener only ever sets it to true.
 */
package app.story.list;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TemplateLinearScrollListener extends RecyclerView.OnScrollListener {

    public final TemplateAdapter owner;
    public final LinearLayoutManager layoutManager;

    public TemplateLinearScrollListener(TemplateAdapter owner, LinearLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        owner.totalItems = layoutManager.getItemCount();
        owner.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // With 20 items and a threshold of 5, the flag rises once position 15 is the last visible
        // one. With no visible row the position is -1, so an empty list (0 <= 4) raises it too.
        if (!owner.loading && owner.totalItems <= (owner.lastVisiblePosition + owner.visibleThreshold)) {
            Log.d("myfilters","Scroll is calling");
            owner.loading=true;
        }
    }
}
