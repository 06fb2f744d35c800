/*
 * Gives every grid position a span of one, so each album item occupies a single column whatever
 * the adapter reports as its view type.
 */
package app.album.listener;

import androidx.recyclerview.widget.GridLayoutManager;

public class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AlbumLoadTask loadTask;

    public AlbumSpanSizeLookup(AlbumLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public int getSpanSize(int position) {
        this.loadTask.album.storyAdapter.getItemViewType(position);
        return 1;
    }
}
