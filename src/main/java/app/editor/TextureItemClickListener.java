/*
 * Receives item taps from the texture list and passes the position, with the fragment's
 * textureAdapter, to BackgroundFragment.applyTexture.
 */
package app.editor;

import android.view.View;

import app.ui.touch.RecyclerItemClickListener;

public class TextureItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final BackgroundFragment fragment;

    public TextureItemClickListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        fragment.applyTexture(i,fragment.textureAdapter);
    }
}
