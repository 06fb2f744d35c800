/*
 * Turns saved JSON entries into views and stickers on a Processing_Activity. startRenderTask
 * decodes a Base64 background into the activity's background image and posts a JsonItemsRunnable
 * with the shape and text arrays to the UI thread. addText creates a TextSticker in the activity's
 * textItems slot at eventCount, styles it from the JSON fields, fits its text size to a stored
 * width, places it and then advances eventCount. addSticker decodes a Base64 mask and fill, masks
 * the fill through the activity and registers the result with shapeStickers. Both item methods
 * read offsetX, offsetY, contentWidth and contentHeight at the moment they are called.
 */
package app.filter.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.velritia.storymaker.storyart.R;

import java.util.ArrayList;
import java.util.List;

import app.overlay.text.TextSticker;

import com.xiaopo.flying.sticker.DrawableSticker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds a saved layout from JSON onto the activity. Positions are percentages of contentWidth
 * and contentHeight shifted by offsetX and offsetY, so those fields must be set before any text or
 * sticker is added.
 */
public class JsonLayoutBuilder {
    public Processing_Activity activity;
    public Bitmap background;
    /**
     * These are pixel values read afresh by each addText and addSticker call, so changing them
     * between calls moves or rescales only the items added afterwards.
     */
    public float offsetY, offsetX, containerWidth, containerHeight, contentWidth, contentHeight;

    public JsonLayoutBuilder(Processing_Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the first background entry, then JsonItemsRunnable fits it and adds every shape and
     * then every text object on the UI thread. The images array is not read here. One failing
     * item inside the runnable skips every item after it.
     */
    public void startRenderTask(JSONArray JSONBkg, JSONArray images, JSONArray shapes, JSONArray texts) {

        // If JSONBkg is empty, getJSONObject throws, backgObj stays null and the next block fails
        // on it, which leaves no background.
        JSONObject backgObj = null;
        try {
            backgObj = JSONBkg.getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bitmap bkgBmp = null;
        try {
            // A missing "bkg" key, bad Base64 or a null backgObj all land in the catch.
            // decodeByteArray returns null for bytes that are not an image, which also leaves
            // background null.
            byte[] decode = Base64.decode(backgObj.getString("bkg"), Base64.NO_PADDING);
            bkgBmp = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            activity.backgroundImage.setImageBitmap(bkgBmp);
        } catch (Exception e) {
            bkgBmp = null;
        }
        background = bkgBmp;
        // The activity's size fields and storyBitmap change only for a decoded bitmap; otherwise
        // they keep their earlier values.
        if (bkgBmp != null) {
            activity.backgroundHeight = bkgBmp.getHeight();
            activity.backgroundWidth = bkgBmp.getWidth();
            activity.storyBitmap = bkgBmp;
        }
        // Posted even when no background decoded, so the item arrays are still handed on.
        activity.runOnUiThread(new JsonItemsRunnable(this, shapes, texts));
    }

    /**
     * Every required key is read with a throwing getter, so a missing key or unparsable number
     * propagates to the caller. eventCount advances only on the last line, so a throw part way
     * leaves it unchanged while the new view may already be in saveLayout.
     */
    public void addText(JSONObject textObj) throws JSONException {

        //GET TEXT DATA FROM JSON
        float rotate_angle = (float) textObj.getDouble("rotate_angle");
        // Keeps only the low 24 bits, so the six-digit hex string always parses as an opaque
        // color; for example -16776961 (0xFF0000FF) becomes "0000FF".
        int text_outlinecolor = textObj.getInt("text_outline_color") & 0xFFFFFF;
        String text_outline_color = String.format("%06X", text_outlinecolor);
        // getLong truncates a fractional radius, so 4.7 becomes 4.0.
        float shadow_radius = textObj.getLong("shadow_radius");
        Paint.Align alignment = Paint.Align.LEFT;
        String txt = textObj.getString("text");
        String fontfamily = textObj.getString("font");
        String text_fill_type_type = textObj.getString("text_fill_type");
        String text_fill = textObj.getString("text_fill");
        // The leading '#' is stripped here and added back when parsing a "c" fill, so stored
        // colors with or without it give the same result.
        text_fill = text_fill.replace("#", "");
        // top and left are percentages, rounded to whole pixels, then shifted. For example, top
        // "25" with contentHeight 800 and offsetY 40 gives 40 + 200 = 240.
        float offset_top = offsetY + Math.round((Float.parseFloat(textObj.getString("top")) * contentHeight / 100));
        float offset_left = offsetX + Math.round((Float.parseFloat(textObj.getString("left")) * contentWidth / 100));
        boolean underline = false;
        int font_style = Typeface.NORMAL;
        // Codes 0 to 7 map to a Typeface style, with 3, 5, 6 and 7 also turning on underline. The
        // chosen value is reused further down to set the bold and italic flags.
        int style = textObj.getInt("style");
        if (style == 0) {
            font_style = Typeface.NORMAL;
        } else if (style == 1) {
            font_style = Typeface.BOLD;
        } else if (style == 2) {
            font_style = Typeface.ITALIC;
        } else if (style == 3) {
            font_style = Typeface.NORMAL;
            underline = true;
        } else if (style == 4) {
            font_style = Typeface.BOLD_ITALIC;
        } else if (style == 5) {
            font_style = Typeface.BOLD;
            underline = true;
        } else if (style == 6) {
            font_style = Typeface.ITALIC;
            underline = true;
        } else if (style == 7) {
            font_style = Typeface.BOLD_ITALIC;
            underline = true;
        } else {
            // unknown style codes are passed through unchanged
            font_style = style;
        }

        // Codes other than 1, 2 and 3 keep the LEFT default.
        int align = textObj.getInt("align");
        if (align == 1) {
            alignment = Paint.Align.LEFT;
        } else if (align == 2) {
            alignment = Paint.Align.CENTER;
        } else if (align == 3) {
            alignment = Paint.Align.RIGHT;
        }

        // The new sticker fills saveLayout, and eventCount and selectedIndex both point at it for
        // the rest of this method, so the two indices are interchangeable below.
        activity.textItems[activity.eventCount] = new TextSticker(activity);
        activity.textItems[activity.eventCount].setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        activity.saveLayout.addView(activity.textItems[activity.eventCount]);
        activity.textItems[activity.eventCount].setIdentifier(activity.eventCount);
        activity.textItems[activity.eventCount].setFontpath(fontfamily);
        // List.add at index eventCount inserts a placeholder that is replaced with the trimmed
        // text further down; it needs textTags to hold at least eventCount entries or it throws.
        activity.textTags.add(activity.eventCount, "");
        activity.selectedIndex = activity.eventCount;
        // The typeface is styled through the et_txt editor and read back, so the editor is left
        // showing this font and style. createFromAsset throws if fontfamily is not an asset path.
        EditText textEditor = activity.findViewById(R.id.et_txt);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontfamily);
        textEditor.setTypeface(typeface, font_style);
        activity.textItems[activity.eventCount].setfontstyle(textEditor.getTypeface());

        // The stored size is only a starting point for the measurement below, where it is replaced
        // by the fitted size.
        activity.textItems[activity.selectedIndex].getpaint().setTextSize(Math.round(textObj.getInt("size")));

        activity.textItems[activity.selectedIndex].rotation = rotate_angle;

        if (textObj.getBoolean("outlinechk")) {
            activity.textItems[activity.selectedIndex].setStroke(Color.parseColor("#" + text_outline_color), true);
        }
        // With "c" the fill is a hex color. With "i" it is a drawable resource name resolved at
        // run time, and a name that matches no drawable gives id 0. Any other fill type sets no
        // fill.
        if (text_fill_type_type.equals("c")) {
            activity.textItems[activity.selectedIndex].setText_fill_type("c");
            activity.textItems[activity.selectedIndex].setText_fill("" + text_fill);
            int txtcolor = Color.parseColor("#" + text_fill);
            activity.textItems[activity.eventCount].setTextColor(txtcolor);
        } else if (text_fill_type_type.equals("i")) {
            int resId = activity.getResources().getIdentifier(text_fill, "drawable", activity.getPackageName());
            Bitmap textureBmp = BitmapFactory.decodeResource(activity.getResources(), resId);
            // CLAMP repeats the texture's edge pixels beyond its size instead of tiling it.
            BitmapShader mShader = new BitmapShader(textureBmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            activity.textItems[activity.selectedIndex].setTextTexture(mShader);
            activity.textItems[activity.selectedIndex].setText_fill_type("i");
            activity.textItems[activity.selectedIndex].setText_fill(text_fill);
        }
        // A shadow is added only for a positive radius; its offsets are parsed from strings and
        // its color is always black.
        if (shadow_radius > 0) {
            activity.textItems[activity.selectedIndex].setShadow(shadow_radius, Float.parseFloat(textObj.getString("shadow_hr")), Float.parseFloat(textObj.getString("shadow_vr")), Color.BLACK, true);

        }
        activity.textItems[activity.eventCount].setalignment(alignment);
        if (underline) {
            activity.textItems[activity.eventCount].addUnderline();
            activity.textItems[activity.eventCount].setunderlineCheck(true);
        }

        // font_style holds the Typeface constants NORMAL 0, BOLD 1, ITALIC 2 and BOLD_ITALIC 3, so
        // this mirrors the style codes above. An unknown code passed through earlier is outside 1
        // to 3 and sets neither flag.
        if (font_style == 1) {
            activity.textItems[activity.eventCount].setbold(true);
        } else if (font_style == 2) {
            activity.textItems[activity.eventCount].setitelic(true);
        } else if (font_style == 3) {
            activity.textItems[activity.eventCount].setbold(true);
            activity.textItems[activity.eventCount].setitelic(true);
        }

        // Background settings apply only when bg_chk is true and the content type is "c" or "i";
        // any other type adds no background.
        if (textObj.getBoolean("bg_chk")) {
            if (textObj.getString("bg_contenttype").equals("c")) {
                activity.textItems[activity.selectedIndex].setBg_img(false);
                activity.textItems[activity.selectedIndex].setBgColorChk(true);
                activity.textItems[activity.selectedIndex].setsolidcolorenable(true);
                activity.textItems[activity.selectedIndex].defaultColor = Color.parseColor("#" + String.format("%06X", (0xFFFFFF & textObj.getInt("bg_fill"))));
                activity.textItems[activity.selectedIndex].setTxtbgRadiusProgress(textObj.getInt("bg_radius"));                                                  //SET CORNER RADIUS
                // bg_alpha is a transparency percentage turned into a 0 to 255 alpha with integer
                // math: bg_alpha 40 gives 255 - 10200 / 100 = 255 - 102 = 153.
                activity.textItems[activity.selectedIndex].alpha = 255 - Math.round(textObj.getInt("bg_alpha")) * 255 / 100;
                activity.textItems[activity.selectedIndex].setTxtbgAlphaProgress(textObj.getInt("bg_alpha"));
                // Vertical padding is half the offset value and horizontal padding is half plus
                // 20, so an offset of 30 gives 15 and 35. The raw offsets are kept separately by
                // the progress setters.
                activity.textItems[activity.selectedIndex].setVrPadding((Math.round(textObj.getInt("bg_offset_vr")) * 50 / 100));
                activity.textItems[activity.selectedIndex].setTxtbgVrProgress(textObj.getInt("bg_offset_vr"));
                activity.textItems[activity.selectedIndex].setHrPadding((Math.round(textObj.getInt("bg_offset_hr")) * 50 / 100) + 20);
                activity.textItems[activity.selectedIndex].setTxtbgHrProgress(textObj.getInt("bg_offset_hr"));
                // Comes after the radius and alpha setters because it reads those stored values
                // back.
                activity.textItems[activity.selectedIndex].setSolidColor(activity.textItems[activity.selectedIndex].defaultColor, activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress(), activity.textItems[activity.selectedIndex].alpha);
            } else if (textObj.getString("bg_contenttype").equals("i")) {
                activity.textItems[activity.selectedIndex].setBgColorChk(false);
                activity.textItems[activity.selectedIndex].setBg_img(true);
                activity.textItems[activity.selectedIndex].setTxtbgRadiusProgress(textObj.getInt("bg_radius"));
                activity.textItems[activity.selectedIndex].cornerX = (activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress());
                activity.textItems[activity.selectedIndex].cornerY = (activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress());
                activity.textItems[activity.selectedIndex].alpha = 255 - Math.round(textObj.getInt("bg_alpha")) * 255 / 100;
                activity.textItems[activity.selectedIndex].setTxtbgAlphaProgress(textObj.getInt("bg_alpha"));
                activity.textItems[activity.selectedIndex].setVrPadding((Math.round(textObj.getInt("bg_offset_vr")) * 50 / 100));
                activity.textItems[activity.selectedIndex].setTxtbgVrProgress(textObj.getInt("bg_offset_vr"));
                activity.textItems[activity.selectedIndex].setHrPadding((Math.round(textObj.getInt("bg_offset_hr")) * 50 / 100) + 20);
                activity.textItems[activity.selectedIndex].setTxtbgHrProgress(textObj.getInt("bg_offset_hr"));
                // In this branch bg_fill is an integer passed on as the background image resource,
                // stored in cancelIconRes before setBgImage reads it with the computed alpha.
                activity.textItems[activity.selectedIndex].cancelIconRes = textObj.getInt("bg_fill");
                activity.textItems[activity.selectedIndex].setBgImage(activity.textItems[activity.selectedIndex].cancelIconRes, activity.textItems[activity.selectedIndex].alpha);
                activity.textItems[activity.selectedIndex].setbgimgenable(true);
            }
        }
        // Trimming removes leading and trailing spaces and newlines, and the tag stored for this
        // slot gets the same trimmed text.
        txt = txt.toString().trim();
        activity.textItems[activity.selectedIndex].setText(txt);
        activity.textTags.set(activity.selectedIndex, txt);

        //CALCULATE SCALES FOR TEXT

        Rect bounds = new Rect(
                (int) (contentWidth * textObj.getInt("rectleft") / 100),
                (int) (contentHeight * textObj.getInt("recttop") / 100),
                (int) (contentWidth * textObj.getInt("rectright") / 100),
                (int) (contentHeight * textObj.getInt("rectbottom") / 100)
        );
        Paint textPaint = activity.textItems[activity.selectedIndex].textPaint;
        float textSize = textPaint.getTextSize();

        // Target width as a percentage of contentWidth. For example, rectleft 10 and rectright 60 with
        // contentWidth 1000 gives 500 px.
        float preferredWidth = bounds.width();


        String strText = activity.textItems[activity.selectedIndex].text;

        List<String> lines = new ArrayList<>();
        lines.clear();
        // String.split drops trailing empty pieces; lines.get(0) below needs at least one piece,
        // which an empty string still gives.
        String[] textS = strText.split("\n");
        for (String s : textS) {
            lines.add(s);
        }


        int k = 0, widestLineNumber = 0;
        String widestLine = lines.get(0);
        int maxLineSize = widestLine.length();
        float newTextSize = 0;

        // The widest line is chosen by character count, not by measured width, and on a tie the
        // earliest line wins.
        for (k = 0; k < lines.size(); k++) {
            if (lines.get(k).length() > maxLineSize) {
                maxLineSize = lines.get(k).length();
                widestLineNumber = k;
            }
        }
        widestLine = lines.get(widestLineNumber);


        newTextSize = textSize;
        textPaint.setTextSize(newTextSize);
        Rect temp = new Rect();
        textPaint.getTextBounds(widestLine, 0, widestLine.length(), temp);
        int actualWidth = temp.width();
        // Scales the size so the widest line measures preferredWidth: a 40 px size whose line
        // measures 250 px with preferredWidth 500 gives 500 * 40 / 250 = 80. A zero measured
        // width, as for blank text, keeps the current size and avoids dividing by zero.
        newTextSize = actualWidth == 0 ? newTextSize : preferredWidth * newTextSize / (float) actualWidth;
        activity.textItems[activity.selectedIndex].setTextSize(newTextSize);


        //SET TEXT POSITION AND FORCE TEXT VIEW TO DRAW ITSELF
        activity.textItems[activity.eventCount].setPositionHidden((int) offset_left, (int) offset_top, true);
        activity.textItems[activity.selectedIndex].invalidate();
        // Advancing eventCount last makes the next text use the following slot in textItems and
        // textTags.
        activity.eventCount++;
    }

    /**
     * Corners are percentages of contentWidth and contentHeight shifted by offsetX and offsetY. mask and content_fill
     * are Base64 images, and the content is masked before use. For both "c" and "i", content_fill
     * is decoded as an image. Any other type adds nothing. A failure is logged and only this
     * sticker is skipped.
     */
    public void addSticker(JSONObject stickerObj) {
        try {
            Log.d("JsonAsyncpath", "Shapes  " + contentWidth + "...." + contentWidth);
            // Unlike addText, corners are not rounded to whole pixels: left 10 with contentWidth
            // 1000 and offsetX 20 gives 120.0.
            float r_left = offsetX + contentWidth * Float.parseFloat(stickerObj.getString("left")) / 100;
            float r_top = offsetY + contentHeight * Float.parseFloat(stickerObj.getString("top")) / 100;
            float r_right = offsetX + contentWidth * Float.parseFloat(stickerObj.getString("right")) / 100;
            float r_bottom = offsetY + contentHeight * Float.parseFloat(stickerObj.getString("bottom")) / 100;
            RectF rect = new RectF(r_left, r_top, r_right, r_bottom);

            float cropXpos = rect.left;
            float cropYpos = rect.top;
            float shapewidth = rect.width();
            float shapeHeight = rect.height();
            // The same decoded mask is used for masking and is passed twice to addShapeSticker
            // below.
            byte[] decode_mask = Base64.decode(stickerObj.getString("mask"), Base64.NO_PADDING);
            Bitmap bitmap_mask = BitmapFactory.decodeByteArray(decode_mask, 0, decode_mask.length);

            if (stickerObj.getString("content_type").equals("c")) {
                byte[] decode_colorCode = Base64.decode(stickerObj.getString("content_fill"), Base64.NO_PADDING);
                Bitmap bitmap_colorCode = BitmapFactory.decodeByteArray(decode_colorCode, 0, decode_colorCode.length);
                // applyMask combines the fill with the mask; the unmasked fill is still passed on
                // as the last argument of addShapeSticker.
                Bitmap bitmap_colorsticker = activity.applyMask(bitmap_colorCode, bitmap_mask);

                BitmapDrawable colorDrawable = new BitmapDrawable(activity.getResources(), bitmap_colorsticker);
                // Corners are passed as right, bottom, left, top, not in RectF order.
                activity.shapeStickers.addShapeSticker(new DrawableSticker(colorDrawable, ""), r_right, r_bottom, r_left, r_top, bitmap_mask, bitmap_mask, bitmap_colorCode);

            } else if (stickerObj.getString("content_type").equals("i")) {
                byte[] decode_stickers = Base64.decode(stickerObj.getString("content_fill"), Base64.NO_PADDING);
                Bitmap bitmap_sticker = BitmapFactory.decodeByteArray(decode_stickers, 0, decode_stickers.length);
                Bitmap bitmap = activity.applyMask(bitmap_sticker, bitmap_mask);

                BitmapDrawable d = new BitmapDrawable(activity.getResources(), bitmap);
                activity.shapeStickers.addShapeSticker(new DrawableSticker(d, ""), r_right, r_bottom, r_left, r_top, bitmap_mask, bitmap_mask, bitmap_sticker);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
