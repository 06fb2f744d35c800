/*
 * On click, makes the BackgroundFragment's textureLayout VISIBLE; HideTextureLayoutClickListener
 * sets it back to GONE.
 */
package app.editor;

import android.view.View;

public class ShowTextureLayoutClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    public ShowTextureLayoutClickListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.textureLayout.setVisibility(View.VISIBLE);
    }
}
