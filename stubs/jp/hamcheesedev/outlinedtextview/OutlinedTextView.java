// Stand-in for an outlined text view library (not served by any registry): text with a thin dark outline.
package jp.hamcheesedev.outlinedtextview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OutlinedTextView extends AppCompatTextView {
    public int outlineColor = Color.rgb(32, 32, 32);
    public boolean drawingOutline;

    public OutlinedTextView(Context context) {
        super(context);
    }

    public OutlinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutlinedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the text once as a dark stroke, then the normal fill on top. */
    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        ColorStateList fillColors = getTextColors();
        drawingOutline = true;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setTextColor(outlineColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        setTextColor(fillColors);
        drawingOutline = false;
        super.onDraw(canvas);
    }

    /** Colour changes made while drawing must not trigger another layout pass. */
    @Override
    public void invalidate() {
        if (!drawingOutline) {
            super.invalidate();
        }
    }

    @Override
    public void requestLayout() {
        if (!drawingOutline) {
            super.requestLayout();
        }
    }
}
