/*
 * On click, sets the BackgroundFragment's solidColorLayout to GONE, so it is hidden and takes no
 * layout space.
 */
package app.editor;

import android.view.View;

public class HideSolidColorLayoutClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    public HideSolidColorLayoutClickListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.solidColorLayout.setVisibility(View.GONE);
    }
}
