/*
 * On click, makes the BackgroundFragment's solidColorLayout VISIBLE;
 * HideSolidColorLayoutClickListener sets it back to GONE.
 */
package app.editor;

import android.view.View;

public class ShowSolidColorLayoutClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    public ShowSolidColorLayoutClickListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.solidColorLayout.setVisibility(View.VISIBLE);
    }
}
