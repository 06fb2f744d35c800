/*
 * On click, sets the BackgroundFragment's textureLayout to GONE; ShowTextureLayoutClickListener
 * makes it VISIBLE again.
 */
package app.editor;

import android.view.View;

public class HideTextureLayoutClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    public HideTextureLayoutClickListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.textureLayout.setVisibility(View.GONE);
    }
}
