/*
 * Tells the album grid how many columns each item spans: every position, whatever view type the
 * fragment's adapter reports for it, takes one column.
 */
package app.editor;

import androidx.recyclerview.widget.GridLayoutManager;

public class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ImageLoadTask task;

    public AlbumSpanSizeLookup(ImageLoadTask $outer) {
        this.task = $outer;
    }

    @Override
    public int getSpanSize(int position) {
        switch (this.task.fragment.modelObj.getItemViewType(position)) {
            case 1:
                return 1;
            default:
                return 1;
        }
    }
}
