// Stand-in for a colour picker library (not served by any registry): a row of colour swatches.
package com.rainliu.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /** The swatches, in order. */
    public int[] colors = {
            0xFFFF0000, 0xFFFF9800, 0xFFFFFF00, 0xFF00C853, 0xFF00BCD4, 0xFF2962FF,
            0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E, Color.BLACK, Color.WHITE
    };
    public ColorPickerListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorPickerListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight() && listener != null) {
                int index = (int) (x * colors.length / getWidth());
                listener.onColorPicked(colors[Math.min(index, colors.length - 1)]);
            }
        }
        return true;
    }
}
