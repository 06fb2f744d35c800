/*
 * Receives item taps from the sticker list and passes the tapped position, with the fragment's
 * stickerAdapter, to StickersFragment.applyStickerAt.
 */
package app.editor;

import android.view.View;

import app.ui.touch.RecyclerItemClickListener;

public class StickerItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final StickersFragment fragment;

    public StickerItemClickListener(StickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        fragment.applyStickerAt(i,fragment.stickerAdapter);
    }
}
