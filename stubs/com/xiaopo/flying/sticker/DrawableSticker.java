package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library's drawable sticker (an app-modified copy, not served by any
 * registry): a sticker showing one drawable.
 */
public class DrawableSticker extends Sticker {
    public Drawable drawable;
    public String tag;

    public DrawableSticker(Drawable drawable, String tag) {
        this.drawable = drawable;
        this.tag = tag;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
