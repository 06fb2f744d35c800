// Stand-in for a sticker layout library (not served by any registry): draws added bitmaps that can
// be dragged and removed.
package com.zhouyou.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerLayout extends FrameLayout {
    /** A sticker: its bitmap and where it is drawn. */
    public static class Item {
        public Bitmap bitmap;
        public RectF rect;

        public Item(Bitmap bitmap, RectF rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }
    }

    public List<Item> stickers = new ArrayList<>();
    public Bitmap zoomIcon;
    public Bitmap removeIcon;
    public Bitmap rotateIcon;
    /** Frames and icons hidden. */
    public boolean preview;
    public Item dragged;
    public float lastX;
    public float lastY;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerLayout(Context context) {
        super(context);
        init();
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setZoomRes(int res) {
        zoomIcon = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRemoveRes(int res) {
        removeIcon = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRotateRes(int res) {
        rotateIcon = BitmapFactory.decodeResource(getResources(), res);
    }

    /** Adds a sticker centred in the layout, at most half the layout's width. */
    public void addSticker(Bitmap bitmap) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (getWidth() > 0 && w > getWidth() / 2f) {
            h = h * (getWidth() / 2f) / w;
            w = getWidth() / 2f;
        }
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        stickers.add(new Item(bitmap, new RectF(left, top, left + w, top + h)));
        invalidate();
    }

    /** Hides the frames and icons of every sticker. */
    public void getPreview() {
        preview = true;
        invalidate();
    }

    private float iconHalf() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    private RectF iconRect(float x, float y) {
        float half = iconHalf();
        return new RectF(x - half, y - half, x + half, y + half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Item item : stickers) {
            canvas.drawBitmap(item.bitmap, null, item.rect, bitmapPaint);
            if (preview) {
                continue;
            }
            canvas.drawRect(item.rect, framePaint);
            if (removeIcon != null) {
                canvas.drawBitmap(removeIcon, null, iconRect(item.rect.left, item.rect.top), bitmapPaint);
            }
            if (rotateIcon != null) {
                canvas.drawBitmap(rotateIcon, null, iconRect(item.rect.right, item.rect.top), bitmapPaint);
            }
            if (zoomIcon != null) {
                canvas.drawBitmap(zoomIcon, null, iconRect(item.rect.right, item.rect.bottom), bitmapPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                // Topmost sticker first.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    Item item = stickers.get(i);
                    if (!preview && iconRect(item.rect.left, item.rect.top).contains(x, y)) {
                        stickers.remove(i);
                        invalidate();
                        return true;
                    }
                    if (item.rect.contains(x, y)) {
                        dragged = item;
                        lastX = x;
                        lastY = y;
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) {
                    return false;
                }
                dragged.rect.offset(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                preview = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragged != null;
                dragged = null;
                return handled;
            default:
                return dragged != null;
        }
    }
}
