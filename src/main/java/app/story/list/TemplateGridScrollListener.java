/*
 * Watches scrolling of a staggered grid bound to a TemplateCategoryAdapter and raises its
 * isLoading flag when the last visible item comes near the end; this listener only ever sets the
 * flag to true.
 */
package app.story.list;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class TemplateGridScrollListener extends RecyclerView.OnScrollListener {

    public final TemplateCategoryAdapter owner;
    public final StaggeredGridLayoutManager layoutManager;

    public TemplateGridScrollListener(TemplateCategoryAdapter owner, StaggeredGridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        owner.pageIndex = layoutManager.getItemCount();
        // pageIndex holds the item count and visibleCount the first column's last visible
        // position, as the condition below reads them.
        owner.visibleCount = layoutManager.findLastVisibleItemPositions((int[]) null)[0];

        if (!owner.isLoading && owner.pageIndex <= (owner.visibleCount + owner.visibleThreshold)) {
            Log.d("myfilters","Scroll is calling");
            owner.isLoading=true;
        }
    }
}
