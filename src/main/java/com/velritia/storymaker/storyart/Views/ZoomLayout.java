/*
 * A FrameLayout that only holds zoom state for other code to read and set; it does no drawing or
 * touch handling of its own.
 */
package com.velritia.storymaker.storyart.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The editor's zoomable canvas holder. The editor's zoom steps set scale and keep the translation
 * focusX, focusY inside the bounds of the scaled layout.
 */
public class ZoomLayout extends FrameLayout {
    /**
     * A scale of 1.0 with a zero focus means an unzoomed, unshifted canvas.
     */
    public float scale = 1.0f;
    public float focusX = 0f;
    public float focusY = 0f;

    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
