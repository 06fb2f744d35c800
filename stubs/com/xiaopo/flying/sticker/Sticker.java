/*
 * Draws a drawable through its matrix and keeps mask, content and frame bitmaps with Base64 PNG
 * encoding; unlike the sticker library's Sticker, where draw, getWidth and getHeight are abstract,
 * this stub draws itself and sizes from the drawable's intrinsic size, clamped to at least 1.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the sticker library's sticker (an app-modified copy, not served by any registry): a
 * drawable placed on a StickerView by its matrix. A shape sticker also keeps its mask, content
 * and frame bitmaps so it can be saved and refilled.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();
    public Bitmap mask;
    public Bitmap contentFill;
    public Bitmap frame;

    public abstract Drawable getDrawable();

    public Matrix getMatrix() {
        return matrix;
    }

    public int getWidth() {
        return Math.max(1, getDrawable().getIntrinsicWidth());
    }

    public int getHeight() {
        return Math.max(1, getDrawable().getIntrinsicHeight());
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        getDrawable().setBounds(0, 0, getWidth(), getHeight());
        getDrawable().draw(canvas);
        canvas.restore();
    }

    /** The sticker's bounds as placed on the view. */
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }

    public float getMatrixAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.toDegrees(-Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    public Bitmap getMask() {
        return mask;
    }

    public Bitmap getContentFill() {
        return contentFill;
    }

    public Bitmap getFrame() {
        return frame;
    }

    /** The sticker's picture as Base64 PNG. */
    public String encodeSticker(Sticker sticker) {
        Drawable drawable = sticker.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return encodeImage(((BitmapDrawable) drawable).getBitmap());
        }
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, sticker.getWidth(), sticker.getHeight());
        drawable.draw(new Canvas(bitmap));
        return encodeImage(bitmap);
    }

    public String encodeImage(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }
}
