/*
 * Handles a tap on one font row: records its position as selected, rebinds every row so the colors
 * change, and sends the row's tagged asset file name to the adapter's callback.
 */
package app.story.list;

import android.view.View;

public class FontClickListener implements View.OnClickListener {

    public final FontAdapter fontAdapter;
    public final int position;

    public FontClickListener(FontAdapter fontAdapter, int position) {
        this.fontAdapter = fontAdapter;
        this.position=position;

    }

    public void onClick(View v) {
        fontAdapter.selectedPosition = position;
        fontAdapter.notifyDataSetChanged();
        String name = (String) v.getTag();
        fontAdapter.callback.applyFontFromPath(name);
    }
}
