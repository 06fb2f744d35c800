package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library's view (an app-modified copy, not served by any registry):
 * holds, draws and hit-tests its stickers, lets the current one be dragged, and reports what
 * happens to its listener.
 */
public class StickerView extends View {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);
    }

    public List<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    public OnStickerOperationListener listener;
    public boolean locked;
    public boolean showIcons = true;
    public boolean showBorder;
    public Paint borderPaint = new Paint();
    public float downX, downY, lastX, lastY;
    public boolean dragging;
    public long lastTapTime;
    public Sticker lastTapSticker;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.DKGRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    /** Locks the view: a locked view takes no touches. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored and redrawn: no delete, zoom or flip icons are ever drawn here, unlike the
     * library's view.
     */
    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** Replaces the current sticker with the given one, keeping its matrix over the same rect. */
    public void replace(Sticker sticker) {
        sticker.matrix.set(currentSticker.matrix);
        sticker.matrix.preScale((float) currentSticker.getWidth() / sticker.getWidth(), (float) currentSticker.getHeight() / sticker.getHeight());
        stickers.set(stickers.indexOf(currentSticker), sticker);
        currentSticker = sticker;
        invalidate();
    }

    /** Adds a sticker stretched over the given rect. */
    public void addStickerInRect(Sticker sticker, float right, float bottom, float left, float top) {
        sticker.matrix.setScale((right - left) / sticker.getWidth(), (bottom - top) / sticker.getHeight());
        sticker.matrix.postTranslate(left, top);
        add(sticker);
    }

    /** Adds a shape sticker over the given rect, keeping its frame, mask and content bitmaps. */
    public void addShapeSticker(Sticker sticker, float right, float bottom, float left, float top, Bitmap frame, Bitmap mask, Bitmap content) {
        sticker.frame = frame;
        sticker.mask = mask;
        sticker.contentFill = content;
        addStickerInRect(sticker, right, bottom, left, top);
    }

    /**
     * Keeps the sticker's matrix as given; the library's addSticker centres and scales a new
     * sticker itself.
     */
    public void add(Sticker sticker) {
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public Sticker findStickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // The border is a plain axis-aligned rectangle of the mapped bound, not the library's
        // rotated outline with icons.
        if (showBorder && !locked && currentSticker != null) {
            canvas.drawRect(currentSticker.getMappedBound(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker touched = findStickerAt(event.getX(), event.getY());
                if (touched == null) {
                    return false;
                }
                currentSticker = touched;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) {
                    return false;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    currentSticker.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentSticker == null || listener == null) {
                    return true;
                }
                if (dragging) {
                    listener.onStickerDragFinished(currentSticker);
                } else if (currentSticker == lastTapSticker && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                    lastTapSticker = null;
                    listener.onStickerDoubleTapped(currentSticker);
                } else {
                    lastTapSticker = currentSticker;
                    lastTapTime = event.getEventTime();
                    listener.onStickerClicked(currentSticker);
                }
                return true;
            // Second-finger events land here and are ignored, so there is no pinch zoom or rotate
            // as in the library; onStickerZoomFinished, onStickerFlipped and onStickerDeleted are
            // never called by this view.
            default:
                return true;
        }
    }
}
