/*
 * Draws a movable, rotatable and scalable text overlay inside an Android view, with a delete
 * handle at the top-left and a rotate/scale handle at the bottom-right of its box. Each onDraw
 * splits the text into lines, measures them into textBounds, pads or enlarges that into
 * boundsRect, then paints any background, the text and the handles. onTouchEvent reads boundsRect
 * and the handle rectangles left by the last draw to choose between delete, rotate/scale, drag and
 * deselect, and reports these to the hosting activity. Setters change paints and flags and mostly
 * call invalidate so the next draw reflects them.
 */
package app.overlay.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import b.x.O;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.velritia.storymaker.storyart.R;

import app.editor.TextFragment;

import java.util.ArrayList;
import java.util.List;

public class TextSticker extends View {
    /**
     * Milliseconds between a press inside the box and its release for the release to count as a
     * tap that opens the text editor.
     */
    public static int clickTimeLimit = 200;
    public Boolean strokeEnabled;
    public float topValue, leftValue;
    public long lastTouchTime;
    public Processing_Activity activity;
    public TextPaint textPaint = new TextPaint();
    public Paint outlinePaint;
    public String fontPath, textFill, textFillType;
    public Paint highlightPaint = new Paint();
    public Paint borderPaint = new Paint(), solidPaint = new Paint();
    /**
     * Unpadded area of all text lines, rebuilt from zero on every draw and then offset to the draw
     * position.
     */
    public Rect textBounds = new Rect();
    /**
     * Padded, scaled box around the text; the handles, the border, hit tests and the getters that
     * derive positions all read it after a draw.
     */
    public RectF boundsRect = new RectF();
    public Bitmap deleteIcon, rotateIcon, bgBitmap;
    public Rect deleteIconSrc = new Rect();
    public Rect rotateIconSrc = new Rect();
    public RectF deleteIconDst = new RectF();
    public RectF rotateIconDst = new RectF();
    public Boolean circular;
    public float leftPadding, topPadding, rightPadding, bottomPadding;
    public float shadowRadius, shadowDx, shadowDy;
    public EditText editText;
    public float hOffset, vOffset, circleRadius;
    public boolean bold, italic, underline, bgImage, bgColorChecked;
    /**
     * Touch state: 2 idle, 3 dragging the box, 4 rotating and scaling with the corner handle, 5
     * delete requested.
     */
    public int touchMode = 2;
    public int translateX;
    public int translateY;
    public String text = "";
    public int hrPadding = 20;
    public int vrPadding = 0;
    public int posX;
    public int posY;
    public int defaultColor = Color.RED, alpha = 255, styleCache, alignCache, txtbgColorRadius;
    public float lastTouchX, rotation = 0, cornerX;
    public float lastTouchY, cornerY;
    public float scaleFactor = 1.0f;
    public float scale = 1.0f;
    public boolean alignCenter, alignLeft, alignRight, bgImgEnabled, solidColorEnabled;
    public boolean firstMeasure = true, keepPosition, clickPending;
    public boolean showControls = true;
    public boolean autoNewline = false;
    public Boolean textTouched;
    /**
     * Lines of the current text, refilled by splitLines before every draw; when empty,
     * drawStickerText returns without drawing.
     */
    public List<String> lines = new ArrayList<String>(2);
    public int lineHeight;
    public static float baseTextSize = 20f;
    public Point touchPoint = new Point(0, 0);
    public int identifier = -1;
    public int cancelIconRes = R.drawable.cancel;
    public float txtbgRadiusProgress = 0f, txtbgAlphaProgress = 0f, txtbgHrProgress = 0f, txtbgVrProgress = 0f;
    public Path textPath;
    public Path.Direction pathDirection;
    public Typeface typeface;

    public TextSticker(Context context) {
        super(context);
        circular = false;
        textTouched = false;
        strokeEnabled = false;
        outlinePaint = new Paint();
        outlinePaint.setTextAlign(Paint.Align.LEFT);
        // The context must be the hosting activity, because touches call its selection, deletion
        // and editor methods through this field.
        activity = (Processing_Activity) context;

        highlightPaint.setColor(Color.parseColor("#66ff0000"));
        deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_delete_sticker);
        rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_rotate_stickers);

        // Source rects cover the whole icon bitmaps, and destination rects start at the icons'
        // natural pixel size; onDraw only moves the destinations, so that size is kept.
        deleteIconSrc.set(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
        rotateIconSrc.set(0, 0, rotateIcon.getWidth(), rotateIcon.getHeight());
        deleteIconDst = new RectF(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
        rotateIconDst = new RectF(0, 0, rotateIcon.getWidth(), rotateIcon.getHeight());

        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Starting text size is 20 * 3 = 60 pixels; the align set after this ends as LEFT, which
        // matches the setLeft(true) flag set below.
        textPaint.setTextSize(baseTextSize * 3f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setAntiAlias(true);
        setLeft(true);
        setRight(false);
        setCenter(false);
    }

    /**
     * Measures the lines, builds boundsRect, then draws background, text and outline under a
     * canvas scaled and rotated about the box center. posX and posY are the unscaled top-left of
     * the text; the passed scale also enlarges boundsRect itself, so hit tests in onTouchEvent see
     * the scaled box.
     */
    public void drawStickerText(Canvas canvas, int posX, int posY, float scaleFactor, float rotateAngle) {
        final boolean isEmpty = lines == null ? true : lines.size() == 0;
        if (isEmpty) return;
        this.posX = posX;
        this.posY = posY;
        // Start from an empty rect so the loop below only grows it: the width becomes the widest
        // line and the height grows by one line per entry.
        this.textBounds.set(0, 0, 0, 0);
        final Rect textbounds = new Rect();

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        int headerHeight = Math.abs(fm.top);
        int footerHeight = Math.abs(fm.bottom);
        final int lineHeight = headerHeight + footerHeight;
        this.lineHeight = lineHeight;

        textPaint.setTypeface(getfontstyle());

        for (int i = 0; i < lines.size(); i++) {

            final String line = lines.get(i);


            this.textPaint.getTextBounds(line, 0, line.length(), textbounds);
            // An empty line measures with zero height, so it is given a full line height to keep
            // its blank row.
            if (textbounds.height() <= 0) {
                textbounds.set(0, 0, 0, lineHeight);
            }
            Rect bounds = this.textBounds;
            if (bounds != null) {
                //记录缓存的文本区域的rect
                int left = bounds.left, top = bounds.top, right = bounds.right, bottom;

                if (bounds.width() > textbounds.width()) {
                    right = bounds.right;
                } else {
                    right = left + textbounds.width();
                }
                bottom = bounds.bottom;

                bounds.set(left, top, right, Math.max(textbounds.height(), lineHeight) + bottom);
            }
        }
        textBounds.offset(this.posX, this.posY);


        if (circular) {

            // the circular text needs room for the circle radius on every side
            float left = textBounds.left - circleRadius - 70.0f;
            // Circular text pads every side by circleRadius + 70; with radius 100 and a
            // 120-pixel-wide text block the box is 120 + 2 * 170 = 460 pixels wide.
            float top = textBounds.top - 70 - circleRadius;
            this.boundsRect.set(left, top,
                    circleRadius + left + textBounds.width() + 70.0f + 70.0f + circleRadius,
                    circleRadius + top + textBounds.height() + 70.0f + 70.0f + circleRadius);


        } else {
            // Straight text pads each side by its own padding value.
            boundsRect.set(textBounds.left - leftPadding, textBounds.top - topPadding,
                    textBounds.right + rightPadding, textBounds.bottom + bottomPadding);
        }


        if (textPaint.getTextAlign() == Paint.Align.LEFT) {

            this.posX = posX;
            this.posY = posY;

        } else if (textPaint.getTextAlign() == Paint.Align.CENTER) {

            // Centered text is anchored half a box width in from the left edge, less the left
            // padding; a 200-pixel box with padding 20 gives posX + 80.
            this.posX = (int) (posX + Math.round(boundsRect.width() / 2.0f) - leftPadding);
            this.posY = posY;

        } else if (textPaint.getTextAlign() == Paint.Align.RIGHT) {

            // Right-aligned text is anchored at the right side of the box, less twice the left
            // padding: posX + 200 - 40 for the same numbers.
            this.posX = (int) (posX + Math.round(boundsRect.width()) - 2 * leftPadding);
            this.posY = posY;
        }

        RectF rectF = boundsRect;
        float w = rectF.width();
        float h = rectF.height();

        // rectF is boundsRect itself, so this grows it in place by half the extra size on each
        // side; width 200 at scale 1.5 gives 50 more per side, 300 in all.
        float fl = (scaleFactor * w - w) / 2.0f;
        float fl2 = (scaleFactor * h - h) / 2.0f;
        rectF.left -= fl;
        rectF.top -= fl2;
        rectF.right += fl;
        rectF.bottom += fl2;
        canvas.save();

        canvas.scale(scaleFactor, scaleFactor, rectF.centerX(), rectF.centerY());
        canvas.rotate(rotateAngle, rectF.centerX(), rectF.centerY());

        // Baseline of the first line sits half a line height plus 20 pixels under posY, and each
        // later line moves down one full lineHeight.
        int y = posY + (lineHeight >> 1) + 20;
        int g = Math.round(cornerX);


        // Circular mode draws the whole text, not the split lines, along a circle of circleRadius
        // centered on the box; textPath and pathDirection must be set before circular is turned
        // on.
        if (circular) {

            textPath.reset();
            textPath.addCircle(this.boundsRect.centerX(), this.boundsRect.centerY(), circleRadius, pathDirection);
            canvas.drawTextOnPath(text, textPath, hOffset, vOffset, textPaint);

            if (strokeEnabled)
                canvas.drawTextOnPath(text, textPath, hOffset, vOffset, outlinePaint);

        } else {

            Rect r = new Rect();
            int left = (int) (textBounds.left - leftPadding);
            int top = (int) (textBounds.top - topPadding);
            r.set(left, top,
                    (int) (textBounds.width() + left + rightPadding + rightPadding),
                    (int) (textBounds.height() + top + bottomPadding + bottomPadding));


            // The solid fill is checked before the image background, and the two enable setters
            // clear each other, so at most one of them is drawn.
            if (solidColorEnabled) {
                canvas.drawRoundRect(new RectF(r), cornerX, cornerY, solidPaint);
            } else if (bgImgEnabled) {
                // bgBitmap must be loaded through setBgImage before image backgrounds are enabled,
                // since its size is read directly.
                Bitmap bitmap = bgBitmap;
                int color = 0xff424242;

                int width = bitmap.getWidth(), height = bitmap.getHeight();
                Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(output);
                Paint paint1 = new Paint();
                Rect rect1 = new Rect(0, 0, width, height);
                RectF rectF1 = new RectF(rect1);

                paint1.setAntiAlias(true);
                // Corner radius of the mask is 1.5 times cornerX, rounded; cornerX 10 gives 15.
                float roundPx = Math.round(g * 1.5);
                canvas1.drawARGB(0, 0, 0, 0);
                paint1.setColor(color);
                canvas1.drawRoundRect(rectF1, roundPx,
                        roundPx, paint1);


                // SRC_IN keeps bitmap pixels only where the opaque rounded rect was painted,
                // giving rounded corners; the masked bitmap is then stretched into r.
                paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas1.drawBitmap(bitmap, rect1, rect1, paint1);

                canvas.drawBitmap(output, null, r, null);
            }

            for (int i = 0; i < lines.size(); i++) {

                canvas.drawText(lines.get(i), this.posX, y, textPaint);

                // The outline is drawn over the fill at the same spot so it traces the glyph
                // edges.
                if (strokeEnabled)
                    canvas.drawText(lines.get(i), this.posX, y, outlinePaint);

                y += lineHeight;
            }
        }
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty text draws neither the text nor the handles.
        if (TextUtils.isEmpty(text)) return;

        // Lines are rebuilt every frame, so setText only needs to store the string and invalidate.
        splitLines();
        final int x = translateX;
        final int y = translateY;
        drawStickerText(canvas, x, y, scale, rotation);

        //topLeft {with: delete_icon} and bottomRight {with:rotate_icon}
        int deleteIconWidth = (int) deleteIconDst.width()>>1;
        deleteIconDst.offsetTo(boundsRect.left - deleteIconWidth,
                boundsRect.top - deleteIconWidth);
        rotateIconDst.offsetTo(boundsRect.right - deleteIconWidth,
                boundsRect.bottom - deleteIconWidth);

        O.a(deleteIconDst, boundsRect.centerX(), boundsRect.centerY(), rotation);
        O.a(rotateIconDst, boundsRect.centerX(), boundsRect.centerY(), rotation);
        // The border is drawn in the rotated frame, but the icons are drawn after restore because
        // their rects were already moved for the rotation.
        if (this.showControls) {
            canvas.save();
            canvas.rotate(rotation, this.boundsRect.centerX(), this.boundsRect.centerY());
            //draw boundsRect with borderPaint
            if (!solidColorEnabled && !bgImgEnabled) {
                canvas.drawRect(this.boundsRect, this.borderPaint);
            }
            canvas.restore();
            canvas.drawBitmap(deleteIcon, deleteIconSrc, deleteIconDst, null);
            canvas.drawBitmap(rotateIcon, rotateIconSrc, rotateIconDst, null);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handle hit tests use the rects from the last draw, so a touch before any draw matches
        // nothing.
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                textTouched = false;
                // A press on a handle while controls are hidden only shows them again; the action
                // itself needs a second press.
                if (this.deleteIconDst.contains(x, y)) {
                    if (this.showControls) {
                        this.touchMode = 5;
                    } else {
                        this.showControls = true;
                    }

                } else if (this.rotateIconDst.contains(x, y)) {
                    if (this.showControls) {
                        this.touchMode = 4;
                        // Rotation starts from the handle center, not the finger, so the first
                        // move delta is measured from that center.
                        this.lastTouchX = this.rotateIconDst.centerX();
                        this.lastTouchY = this.rotateIconDst.centerY();
                        handled = true;

                    } else {
                        this.showControls = true;
                    }

                } else {

                    this.touchPoint.set((int) x, (int) y);
                    // rotate the touch point back into the unrotated frame of boundsRect
                    float centerX = this.boundsRect.centerX();
                    float centerY = this.boundsRect.centerY();
                    // Rotating the touch by the negative of the sticker's rotation about the box
                    // center makes an axis-aligned contains test match the rotated box; at 90
                    // degrees a touch 10 pixels right of center maps to 10 pixels below it.
                    double angle = -this.rotation;
                    float sin = (float) Math.sin(Math.toRadians(angle));
                    float cos = (float) Math.cos(Math.toRadians(angle));
                    float dx = this.touchPoint.x - centerX;
                    float dy = this.touchPoint.y - centerY;
                    this.touchPoint.set((int) (dx * cos + centerX - dy * sin),
                            (int) (dx * sin + (dy * cos + centerY)));

                    if (!this.boundsRect.contains(this.touchPoint.x, this.touchPoint.y)) {
                        // Touches outside the box deselect it and let the activity re-check its
                        // items.
                        this.showControls = false;
                        Log.d("TAG", "Down click");
                        activity.checkItemsReady();
                        this.invalidate();
                    } else {
                        this.showControls = true;
                        // A press inside starts a drag and records the time so the release can be
                        // judged a tap.
                        this.touchMode = 3;
                        lastTouchX = x;
                        lastTouchY = y;
                        clickPending = true;
                        lastTouchTime = System.currentTimeMillis();
                        textTouched = true;
                        activity.highlightTextItem(text, getIdentifier());
                        this.invalidate();
                        handled = true;

                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touchMode = 2;
                // A release within clickTimeLimit of the press counts as a tap and asks the
                // activity to open the text editor.
                if (System.currentTimeMillis() - lastTouchTime < clickTimeLimit && clickPending) {

                    activity.openTextFragmentIfAbsent();
                    this.showControls = true;
                    this.invalidate();
                }
                // Returning false for up and cancel leaves the touch as not consumed by this view.
                handled = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == 3) {
                    touchMode = 3;
                    // Deltas are taken from the previous event, and lastTouchX/Y are updated after
                    // each move, so every step adds only the new movement.
                    float dX = x - lastTouchX, dY = y - lastTouchY;
                    translateX += dX;
                    translateY += dY;

                } else {
                    // Moves in any other mode are consumed without changing the sticker.
                    if (this.touchMode != 4) {
                        return true;
                    }
                    touchMode = 4;
                    rotateAndScale(x - this.lastTouchX, y - this.lastTouchY);
                }
                this.invalidate();
                lastTouchX = x;
                lastTouchY = y;
                return true;

        }

        // Delete runs right after the down event on the delete handle. The activity reports
        // whether it found and removed the item, and an open text editor fragment is popped off
        // the back stack so it does not keep editing the removed text.
        if (this.touchMode == 5) {
            this.touchMode = 2;

            if (activity.selectTextItem(text, identifier)) {
                Log.d("text", "Deleted");
                TextFragment textFragment = (TextFragment) activity.getSupportFragmentManager().findFragmentByTag("textFragment");
                if (textFragment != null) {
                    Log.d("myfilters", "Text fragemnt is open");
                    activity.getSupportFragmentManager().popBackStack();
                }
            } else {
                Log.d("text", "Not Found");
            }

            this.invalidate();

        }

        return handled;
    }

    public void clearText() {
        if (this.editText != null) {
            this.editText.setText(null);
        }
    }

    /**
     * Treats the handle's offset from the box center as a vector and the finger delta as its new
     * tip: the length ratio scales and the signed angle between them rotates. For a handle at
     * (100,0) and a delta of (0,100) the new vector is (100,100), so scale grows by 1.414 and
     * rotation by +45 degrees.
     */
    public void rotateAndScale(float eventDX, float eventDY) {
        float centerX = this.boundsRect.centerX();
        float centerY = this.boundsRect.centerY();
        float oldDX = rotateIconDst.centerX() - centerX;
        float oldDY = rotateIconDst.centerY() - centerY;
        float newDX = eventDX + rotateIconDst.centerX() - centerX;
        float newDY = eventDY + rotateIconDst.centerY() - centerY;
        float oldLength = (float) Math.sqrt((oldDX * oldDX) + (oldDY * oldDY));
        float newLength = (float) Math.sqrt((newDX * newDX) + (newDY * newDY));
        float scaleFactor = newLength / oldLength;
        this.scale *= scaleFactor;
        // Scaling that would make the box narrower than 70 pixels is undone and that step's
        // rotation is skipped as well.
        if (this.boundsRect.width() * this.scale < 70.0f) {
            this.scale /= scaleFactor;
            return;
        }
        float cosAlpha = ((oldDX * newDX) + (oldDY * newDY)) / (oldLength * newLength);
        // Float rounding can push the cosine just outside [-1, 1], where acos gives NaN; such
        // steps keep the new scale but skip rotation.
        if (cosAlpha > 1.0d || cosAlpha < -1.0d) {
            return;
        }
        double alpha = Math.acos(cosAlpha);
        // The sign of the 2D cross product picks the direction: positive turns clockwise on
        // screen's downward y axis.
        float epsilon = ((oldDX * newDY) - (oldDY * newDX) > 0.0f ? 1 : -1) * ((float) Math.toDegrees(alpha));
        this.rotation += epsilon;
    }

    public void setShadow(float r, float dx, float dy, int shadowcolor, boolean on__off) {
        if (on__off == true) {
            // Offsets must lie strictly between -30 and 30; otherwise the call changes nothing but
            // still redraws.
            if ((-30f < dx && dx < 30f) && (-30f < dy && dy < 30f)) {
                textPaint.setShadowLayer(r, dx, dy, shadowcolor);
                shadowRadius = r;
                shadowDx = dx;
                shadowDy = dy;
            }
        } else {
            // A zero radius removes the paint's shadow layer.
            textPaint.setShadowLayer(0, 0, 0, shadowcolor);
        }
        invalidate();
    }

    public void setSolidColor(int colorcode, float corners, int alpha) {
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setColor(colorcode);
        solidPaint.setAntiAlias(true);
        // Alpha is set after the color because setColor also replaces the alpha channel.
        solidPaint.setAlpha(alpha);
        // The same radius is used for both corner axes, and the image mask derives its radius from
        // cornerX.
        cornerY = cornerX = corners;
        invalidate();
    }

    public void setBgImage(int resId, int alppha) {
        solidPaint.setStyle(Paint.Style.FILL);
        solidPaint.setAntiAlias(true);
        solidPaint.setAlpha(alppha);
        // Decodes the resource into the bitmap that the image background branch masks and
        // stretches; that branch draws with no paint, so the alpha set here does not reach it.
        bgBitmap = BitmapFactory.decodeResource(this.getResources(), resId);
        invalidate();
    }

    public void setPosition(int abc, int pqr, boolean restore_position) {
        translateX = abc;
        translateY = pqr;
        // With restore_position set before the first measure, onMeasure keeps this position
        // instead of resetting it.
        keepPosition = restore_position;
        showControls = true;
        invalidate();
    }

    public Paint getStrokePaint() {
        return outlinePaint;
    }

    public void setStroke(int colorCode, boolean stroke) {
        strokeEnabled = stroke;
        outlinePaint.setColor(colorCode);
        // Copies the current text size so the outline matches the fill glyphs; setTextSize keeps
        // both in step afterwards.
        outlinePaint.setTextSize(textPaint.getTextSize());
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
        invalidate();
    }

    /**
     * Same as setPosition but leaves the handles and border hidden.
     */
    public void setPositionHidden(int abc, int pqr, boolean restore_position) {
        translateX = abc;
        translateY = pqr;
        keepPosition = restore_position;
        showControls = false;
        invalidate();
    }

    public boolean isBgColorChecked() {
        return bgColorChecked;
    }

    public boolean isBgImage() {
        return bgImage;
    }

    public boolean isCenter() {
        return alignCenter;
    }

    public boolean isLeft() {
        return alignLeft;
    }

    public boolean isRight() {
        return alignRight;
    }

    public boolean isStroke() {
        return strokeEnabled;
    }

    /**
     * Maps the paint alignment to 1 left, 2 center, 3 right; any other value keeps the previous
     * cached code.
     */
    public int getAlign() {

        if (textPaint.getTextAlign() == Paint.Align.LEFT) {
            alignCache = 1;
        } else if (textPaint.getTextAlign() == Paint.Align.RIGHT) {
            alignCache = 3;
        } else if (textPaint.getTextAlign() == Paint.Align.CENTER) {
            alignCache = 2;
        }
        return alignCache;
    }

    public float getBottompadding() {
        // Padding is returned as a fraction of the text width; before the first draw the width is
        // 0 and float division gives infinity or NaN.
        return bottomPadding / textBounds.width();
    }

    public String getFontpath() {
        return fontPath;
    }

    public int getIdentifier() {
        return this.identifier;
    }

    public float getLeft_value() {

        // Stores and returns the box's left edge moved in by the horizontal padding.
        leftValue = boundsRect.left + hrPadding;
        return leftValue;
    }

    public float getLeftpadding() {
        return leftPadding / textBounds.width();
    }

    public float getRightpadding() {
        return rightPadding / textBounds.width();
    }

    public float getRotateAngle() {
        return rotation;
    }

    public float getScale() {
        return scale;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    /**
     * Encodes the three flags as a code from 0 to 7: 0 none, 1 bold, 2 italic, 3 underline, 4
     * bold+italic, 5 bold+underline, 6 italic+underline, 7 all three.
     */
    public int getStyle() {

        if (!isBold() && !isItalic() && !isUnderline()) {
            styleCache = 0;
        } else if (isBold() && !isItalic() && !isUnderline()) {
            styleCache = 1;
        } else if (!isBold() && isItalic() && !isUnderline()) {
            styleCache = 2;
        } else if (!isBold() && !isItalic() && isUnderline()) {
            styleCache = 3;
        } else if (isBold() && isItalic() && !isUnderline()) {
            styleCache = 4;
        } else if (isBold() && !isItalic() && isUnderline()) {
            styleCache = 5;
        } else if (!isBold() && isItalic() && isUnderline()) {
            styleCache = 6;
        } else if (isBold() && isItalic() && isUnderline()) {
            styleCache = 7;
        }

        return styleCache;
    }

    public RectF getTextRect() {


        // Insets boundsRect by hrPadding on both sides, vrPadding at the top and vrPadding plus 10
        // at the bottom.
        return new RectF(this.boundsRect.left + hrPadding,
                this.boundsRect.top + vrPadding,
                this.boundsRect.right - hrPadding,
                this.boundsRect.bottom - vrPadding - 10);
    }

    public String getText_fill() {
        return textFill;
    }

    public String getText_fill_type() {
        return textFillType;
    }

    public float getTop_value() {
        // Stores and returns the box's top edge moved down by the vertical padding.
        topValue = boundsRect.top + vrPadding;
        return topValue;
    }

    public float getToppadding() {
        return topPadding / textBounds.width();
    }

    public float getTxtbgAlphaProgress() {
        return txtbgAlphaProgress;
    }

    public float getTxtbgHrProgress() {
        return txtbgHrProgress;
    }

    public float getTxtbgRadiusProgress() {
        return txtbgRadiusProgress;
    }

    public float getTxtbgVrProgress() {
        return txtbgVrProgress;
    }

    public int getTxtbg_color_radius() {
        return txtbgColorRadius;
    }

    public Typeface getfontstyle() {
        return typeface;
    }

    public float getmRotateAngle() {
        return rotation;
    }

    public float getmScale() {
        // Returns the scaleFactor field, which is separate from the scale used for drawing.
        return scaleFactor;
    }

    public String getmText() {
        return text;
    }

    public Paint getpaint() {
        return textPaint;
    }

    public String gettext() {
        return text;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void splitLines() {
        // Empty text leaves the previous lines in place. String.split drops trailing empty pieces,
        // so "a\n\n" gives one line and "\n" gives none, which makes drawStickerText draw nothing.
        if (TextUtils.isEmpty(text)) return;
        lines.clear();
        final String[] arr = text.split("\n");
        for (String m : arr) {
            lines.add(m);
        }
    }

    public void resetBounds() {

        // Zeroes the box and both icon rects, source and destination alike.
        this.boundsRect.set(0, 0, 0, 0);
        this.deleteIconSrc.set(0, 0, 0, 0);
        this.rotateIconSrc.set(0, 0, 0, 0);
        this.deleteIconDst.set(0, 0, 0, 0);
        this.rotateIconDst.set(0, 0, 0, 0);
    }

    public void removeUnderline() {
        // Clears the underline flag on both paints so fill and outline stay in step.
        this.textPaint.setFlags(this.textPaint.getFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        this.outlinePaint.setFlags(this.outlinePaint.getFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        this.invalidate();
    }

    public void resetTransform() {
        // Places the text at the horizontal middle and one third down the view; it needs a
        // measured size, so it runs from onMeasure.
        this.translateX = getMeasuredWidth() / 2;
        this.translateY = getMeasuredHeight() / 3;
        this.rotation = 0;
        this.scale = 1;
        // Clearing the lines has no lasting effect while text is set, since onDraw refills them.
        this.lines.clear();
    }

    public void addUnderline() {
        this.textPaint.setFlags(this.textPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.outlinePaint.setFlags(this.outlinePaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure may reset the transform; later layout passes keep the user's
        // position, rotation and scale.
        if (this.firstMeasure) {
            this.firstMeasure = false;
            if (!this.keepPosition) {
                this.resetTransform();
            }
        }
    }

    public void setAutoNewline(final boolean flag) {
        if (this.autoNewline != flag) {
            this.autoNewline = flag;
            // Redraws only on a real change; postInvalidate may be called from a thread other than
            // the UI thread.
            this.postInvalidate();
        }
    }

    public void setBgColorChk(boolean bgColorChecked) {
        this.bgColorChecked = bgColorChecked;
    }

    public void setBg_img(boolean bgImage) {
        this.bgImage = bgImage;
    }

    public void setBottompadding(float bottompadding) {
        bottomPadding = bottompadding;
    }

    public void setCenter(boolean center) {
        this.alignCenter = center;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setFontpath(String fontpath) {
        fontPath = fontpath;
    }

    public void setHrPadding(int hrPadding) {
        this.hrPadding = hrPadding;
        invalidate();

    }

    public void setIdentifier(final int identifier) {
        this.identifier = identifier;
    }

    public void setLeft(boolean left) {
        this.alignLeft = left;
    }

    public void setLeftpadding(float leftpadding) {
        leftPadding = leftpadding;
    }

    public void setRight(boolean right) {
        this.alignRight = right;
    }

    public void setRightpadding(float rightpadding) {
        rightPadding = rightpadding;
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    /**
     * Only stores the string; onDraw splits it into lines on the next frame.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int colorcode) {
        if (this.textPaint != null) {
            this.textPaint.setColor(colorcode);
            invalidate();
        }
    }

    public void setTextShadow(boolean on__off) {

    }

    /**
     * Sets both paints so the outline matches the filled text.
     */
    public void setTextSize(float sp) {
        textPaint.setTextSize(sp);
        outlinePaint.setTextSize(sp);
        invalidate();
    }

    /**
     * A shader on the text paint replaces its solid color when glyphs are filled.
     */
    public void setTextTexture(Shader texture) {
        if (this.textPaint != null) {
            this.textPaint.setShader(texture);
            invalidate();
        }
    }

    public void setText_fill(String txt_fill) {
        textFill = txt_fill;
    }

    public void setText_fill_type(String txt_fill_type) {
        textFillType = txt_fill_type;
    }

    public void setToppadding(float toppadding) {
        topPadding = toppadding;
    }

    public void setTxtbgAlphaProgress(float alphaProgress) {
        txtbgAlphaProgress = alphaProgress;
    }

    public void setTxtbgHrProgress(float horizontalProgress) {
        txtbgHrProgress = horizontalProgress;
    }

    public void setTxtbgRadiusProgress(float radiusProgress) {
        txtbgRadiusProgress = radiusProgress;
    }

    public void setTxtbgVrProgress(float verticalProgress) {
        txtbgVrProgress = verticalProgress;
    }

    public void setVrPadding(int vrPadding) {
        this.vrPadding = vrPadding;
        invalidate();
    }

    /**
     * Updates the three alignment flags and both paints together; drawStickerText reads the paint
     * alignment to place posX.
     */
    public void setalignment(Paint.Align align) {

        if (align == Paint.Align.LEFT) {
            setLeft(true);
            setRight(false);
            setCenter(false);
        } else if (align == Paint.Align.RIGHT) {
            setLeft(false);
            setRight(true);
            setCenter(false);
        } else if (align == Paint.Align.CENTER) {
            setLeft(false);
            setRight(false);
            setCenter(true);
        }

        this.outlinePaint.setTextAlign(align);
        this.textPaint.setTextAlign(align);
        invalidate();
    }

    /**
     * Turning the image background on or off always turns the solid fill off.
     */
    public void setbgimgenable(boolean enable) {
        this.bgImgEnabled = enable;
        this.solidColorEnabled = false;

    }

    public void setbold(boolean bold) {
        this.bold = bold;
    }

    public void setfontstyle(Typeface style) {
        if (this.textPaint != null) {
            // The typeface is kept in a field because drawStickerText applies getfontstyle() to
            // the text paint before every draw.
            typeface = style;
            this.textPaint.setTypeface(typeface);
            this.outlinePaint.setTypeface(typeface);
            invalidate();
        }
    }

    public void setitelic(boolean italic) {
        this.italic = italic;
    }

    /**
     * Turning the solid fill on or off always turns the image background off.
     */
    public void setsolidcolorenable(boolean enable) {
        solidColorEnabled = enable;
        this.bgImgEnabled = false;
        invalidate();
    }

    public void setunderlineCheck(boolean underline) {
        this.underline = underline;
    }

}
