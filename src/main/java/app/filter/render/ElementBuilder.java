/*
 * Turns template JSON objects into elements of a Processing_Activity: base64 backgrounds, masked
 * shape stickers, image stickers and styled TextSticker views. Each element position is a JSON
 * percentage of imageWidth or imageHeight shifted by offsetX or offsetY, so these fields must be
 * set before any add method runs. startRenderTask hands the JSON arrays to a StickerLoadTask built
 * around this instance. Results are written straight into activity state (shapeStickers,
 * simpleStickers, textItems, textTags, eventCount). Failures in loadBackground, addShape and
 * addImage are printed and swallowed, while addText lets JSONException escape to its caller.
 */
package app.filter.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.overlay.text.TextSticker;
import app.util.TextBuilder;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.velritia.storymaker.storyart.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to build sticker from JObject
 */

public class ElementBuilder {

    /**
     * Receiver of every result: views, sticker containers, text arrays and the event counter all
     * live on this activity.
     */
    public Processing_Activity activity;

    /**
     * loadBackground returns its bitmap instead of storing it here; its local variable of the same
     * name shadows this field.
     */
    public Bitmap background;

    /**
     * Scale for the percentage coordinates in the JSON; if both stay 0, every computed position
     * collapses onto (offsetX, offsetY).
     */
    public float imageWidth, imageHeight;
    public float containerWidth, containerHeight;
    /**
     * Added to every converted x or y so positions land relative to the image's placement inside
     * the layout.
     */
    public float offsetX, offsetY;


    public ElementBuilder(Processing_Activity activity) {
        this.activity = activity;
    }

    /**
     * Decodes the base64 "bkg" field and shows it in the activity's backgroundImage view before
     * returning it; a missing key, bad base64 or undecodable bytes (decodeByteArray then returns
     * null and getHeight throws) all end in the catch and give null.
     */
    public Bitmap loadBackground(JSONObject jsonObject) {
        try {

            byte[] imageAsBytes = Base64.decode(jsonObject.getString("bkg").getBytes(), Base64.NO_PADDING);
            Bitmap background = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            Log.d("myfilters", "Bkg height -> " + background.getHeight() + "Width -> " + background.getWidth());
            activity.backgroundImage.setImageBitmap(background);
            return background;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rendering runs asynchronously, so this returns before any sticker exists.
     */
    public void startRenderTask(JSONArray backgrounds, JSONArray images, JSONArray shapes, JSONArray texts) {

        // The parameters arrive as backgrounds, images, shapes, texts but are passed on with
        // shapes before images.
        StickerLoadTask loadTask = new StickerLoadTask(ElementBuilder.this, backgrounds, shapes, images, texts);
        loadTask.execute();

    }

    /**
     * Draws the add icon centred on top of a copy of the given bitmap.
     */
    public Bitmap overlayAddIcon(Bitmap background) {
        Drawable icon = activity.getResources().getDrawable(R.drawable.ic_add);
        Bitmap iconBitmap;
        // A BitmapDrawable's own bitmap is reused as is; any other drawable is rasterised onto a
        // new ARGB_8888 bitmap.
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            iconBitmap = ((BitmapDrawable) icon).getBitmap();
        } else {
            if (icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
                iconBitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            } else {
                // Drawables that report no intrinsic size (a non-positive width or height) get a
                // 1x1 bitmap so createBitmap never sees a zero or negative size.
                iconBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            Canvas iconCanvas = new Canvas(iconBitmap);
            icon.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
            icon.draw(iconCanvas);
        }

        // Drawing happens on a same-size, same-config copy, so the bitmap passed in is left
        // unchanged.
        Bitmap grabshapeMask1 = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());

        // Painter.
        Canvas question = new Canvas(grabshapeMask1);

        // Draw the bitmap to the canvas.
        question.drawBitmap(background, new Matrix(), null);

        // Integer centring, e.g. a 400x300 background and a 48x48 icon give (176, 126); an icon
        // larger than the background gets negative offsets and is clipped.
        int centreX = (background.getWidth() - iconBitmap.getWidth()) / 2;
        int centreY = (background.getHeight() - iconBitmap.getHeight()) / 2;

        Paint paint = new Paint();

        // Draw your second image to the center of the background.
        question.drawBitmap(iconBitmap, centreX, centreY, paint);

        return grabshapeMask1;
    }

    /**
     * Builds one shape element from JSON: a frame bitmap, a mask bitmap and a fill, combined
     * according to content_type.
     */
    public void addShape(JSONObject jsonObject) {
        try {
            Log.d("filters", "Shapes  " + imageWidth + "...." + imageWidth);
            // Each edge is converted via TextBuilder.percentOf against imageWidth for left/right
            // or imageHeight for top/bottom with 100f, then shifted by the offsets.
            RectF shape = new RectF(this.offsetX + TextBuilder.percentOf(imageWidth, Float.parseFloat(jsonObject.getString("left")), 100f), offsetY + TextBuilder.percentOf(imageHeight, Float.parseFloat(jsonObject.getString("top")), 100f), this.offsetX + TextBuilder.percentOf(imageWidth, Float.parseFloat(jsonObject.getString("right")), 100f), offsetY + TextBuilder.percentOf(imageHeight, Float.parseFloat(jsonObject.getString("bottom")), 100f));
            Log.d("filters", "Value of left in drawStickers = " + shape.left);
            Log.d("filters", "Value of top in drawStickers = " + shape.top);
            Log.d("filters", "Value of right in drawStickers = " + shape.right);
            Log.d("filters", "Value of bottom in drawStickers = " + shape.bottom);
            float myMaxW = shape.width();
            float myMaxH = shape.height();
            // The decoded frame serves as the overlay background for applyMaskAndOverlay and as
            // the base image for the add-icon overlay.
            byte[] imageAsBytes = Base64.decode(jsonObject.getString("frame").getBytes(), Base64.NO_PADDING);
            Bitmap background = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

            float startX = shape.left;
            float startY = shape.top;

            final byte[] mask = Base64.decode(jsonObject.getString("mask").getBytes(), Base64.NO_PADDING);
            Bitmap bitMaskL = BitmapFactory.decodeByteArray(mask, 0, mask.length);


            // Only "c" and "i" produce stickers; any other content_type decodes the bitmaps and
            // adds nothing.
            if (jsonObject.getString("content_type").equals("c")) {


                byte[] imageAsBytes1 = Base64.decode(jsonObject.getString("content_fill").getBytes(), Base64.NO_PADDING);
                Bitmap background1 = BitmapFactory.decodeByteArray(imageAsBytes1, 0, imageAsBytes1.length);

                Bitmap srcBitmap = background1;
                Bitmap maskBitmap = bitMaskL;
                Bitmap maskBackground = background;

                // The fill, mask and frame are merged by the activity into one bitmap that becomes
                // the visible sticker.
                Bitmap shapeBtmp = activity.applyMaskAndOverlay(srcBitmap, maskBitmap, maskBackground);
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), shapeBtmp);


                // Note the argument order right, bottom, left, top; the three source bitmaps
                // travel with the sticker so it can be recomposed later.
                activity.shapeStickers.addShapeSticker(
                        new DrawableSticker(drawable, ""),
                        shape.right,
                        shape.bottom,
                        shape.left,
                        shape.top,
                        background, bitMaskL, background1
                );


            } else if (jsonObject.getString("content_type").equals("i")) {

                byte[] imageAsBytes1 = Base64.decode(jsonObject.getString("content_fill").getBytes(), Base64.NO_PADDING);
                Bitmap background1 = BitmapFactory.decodeByteArray(imageAsBytes1, 0, imageAsBytes1.length);

                Bitmap srcBitmap = background1;
                Bitmap maskBitmap = bitMaskL;
                Bitmap maskBackground = background;
                Bitmap shapeBtmp = activity.applyMaskAndOverlay(srcBitmap, maskBitmap, maskBackground);
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), shapeBtmp);


                // The border flag is switched on only while the two stickers of this branch are
                // added and switched off again at the end.
                activity.shapeStickers.setShowIcons(false);
                activity.shapeStickers.setShowBorder(true);


                BitmapDrawable grabshape2 = new BitmapDrawable(activity.getResources(), bitMaskL);

                // Here the plain mask, not the composite, is added first.
                activity.shapeStickers.addShapeSticker(
                        new DrawableSticker(grabshape2, ""),
                        shape.right,
                        shape.bottom,
                        shape.left,
                        shape.top,
                        background, bitMaskL, background1
                );


                // The second sticker shows the frame with the add icon drawn in its centre.
                Bitmap grabshapeMask1 = overlayAddIcon(background);

                BitmapDrawable grabshapeMask2 = new BitmapDrawable(activity.getResources(), grabshapeMask1);

                // Whatever getCurrentSticker returns right after the mask sticker was added is
                // cast to DrawableSticker and tinted with background_folder using MULTIPLY.
                final Sticker sticker2 = activity.shapeStickers.getCurrentSticker();
                final DrawableSticker drawableSticker2 = (DrawableSticker) sticker2;

                drawableSticker2.drawable.setColorFilter(activity.getResources().getColor(R.color.background_folder), PorterDuff.Mode.MULTIPLY);
                // The sticker's drawable is replaced by the result of mutate() after the filter
                // has been set.
                drawableSticker2.drawable = drawableSticker2.drawable.mutate();

                activity.shapeStickers.addShapeSticker(
                        new DrawableSticker(grabshapeMask2, ""),
                        shape.right,
                        shape.bottom,
                        shape.left,
                        shape.top,
                        background, bitMaskL, background1
                );

                activity.shapeStickers.setShowBorder(false);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a decoded base64 "img" as a simple sticker inside the rectangle derived from the JSON
     * percentages; errors are printed and ignored.
     */
    public void addImage(JSONObject jsonObject) {
        try {

            RectF rf;

            rf = new RectF(this.offsetX + TextBuilder.percentOf(imageWidth, Float.parseFloat(jsonObject.getString("left")), 100f),
                    offsetY + TextBuilder.percentOf(imageHeight, Float.parseFloat(jsonObject.getString("top")), 100f),
                    this.offsetX + TextBuilder.percentOf(imageWidth, Float.parseFloat(jsonObject.getString("right")), 100f),
                    offsetY + TextBuilder.percentOf(imageHeight, Float.parseFloat(jsonObject.getString("bottom")), 100f));

            float myMaxW = rf.width();
            float myMaxH = rf.height();


            float left = rf.left;
            float top = rf.top;
            float right = rf.right;
            float bottom = rf.bottom;

            byte[] imageAsBytes1 = Base64.decode(jsonObject.getString("img").getBytes(), Base64.NO_PADDING);
            Bitmap background1 = BitmapFactory.decodeByteArray(imageAsBytes1, 0, imageAsBytes1.length);
            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), background1);
            Sticker sticker = new DrawableSticker(drawable, "");

            // Edges are passed as right, bottom, left, top, the same order addShape uses.
            activity.simpleStickers.addStickerInRect(sticker, right, bottom, left, top);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Creates a TextSticker in slot eventCount of activity.textItems, styles it from the JSON,
     * scales its text size to fit the JSON rectangle, positions it and then advances eventCount.
     */
    public void addText(JSONObject jsonObject) throws JSONException {

        // getLong drops any fraction, so an angle of 12.7 becomes 12.
        float rotate = (float) jsonObject.getLong("rotate_angle");
        // Only the low 24 bits are kept and printed as six hex digits, so the parsed colour is
        // always opaque; e.g. -1 becomes "FFFFFF".
        int tColor = 0xFFFFFF & jsonObject.getInt("text_outline_color");
        String text_outline_color_hex = String.format("%06X", tColor);
        float shadow = (float) jsonObject.getLong("shadow_radius");
        Paint.Align alignment = Paint.Align.LEFT;
        String text_line = jsonObject.getString("text");
        String font = jsonObject.getString("font");
        String text_fill_type = jsonObject.getString("text_fill_type");
        String text_fill_color = jsonObject.getString("text_fill").replace("#", "");
        String text = text_line;
        // E.g. imageWidth 1080 and left "25.5" give round(275.4) = 275, plus offsetX.
        float localX = offsetX + Math.round(this.imageWidth * Float.parseFloat(jsonObject.getString("left")) / 100);
        float localY = offsetY + Math.round(this.imageHeight * Float.parseFloat(jsonObject.getString("top")) / 100);

        // Codes 0 to 7 map to a Typeface style plus an underline flag; any other code is kept as
        // is and passed straight to setTypeface.
        int style_type = jsonObject.getInt("style");
        boolean underLine = false;

        //make text params according to config values
        switch (style_type) {
            case 0:
                // regular
                style_type = Typeface.NORMAL;
                break;
            case 1:
                // bold
                style_type = Typeface.BOLD;
                break;
            case 2:
                // italic
                style_type = Typeface.ITALIC;
                break;
            case 3:
                // underline
                style_type = Typeface.NORMAL;
                underLine = true;
                break;
            case 4:
                // bold italic
                style_type = Typeface.BOLD_ITALIC;
                break;
            case 5:
                // bold underline
                style_type = Typeface.BOLD;
                underLine = true;
                break;
            case 6:
                // italic underline
                style_type = Typeface.ITALIC;
                underLine = true;

                break;
            case 7:
                // bold italic underline
                style_type = Typeface.BOLD_ITALIC;
                underLine = true;
                break;
        }

        // Codes 1, 2, 3 choose LEFT, CENTER, RIGHT; any other value keeps the LEFT default.
        int aligment = jsonObject.getInt("align");

        Paint.Align alignment1 = alignment;
        switch (aligment) {
            case 1:
                //left

                alignment1 = Paint.Align.LEFT;
                break;
            case 2:
                //center
                alignment1 = Paint.Align.CENTER;


                break;
            case 3:
                //right
                alignment1 = Paint.Align.RIGHT;


                break;

        }
        //make a sticker instance
        activity.textItems[activity.eventCount] = new TextSticker(activity);
        // The sticker fills its parent and is added to saveLayout before it is configured.
        activity.textItems[activity.eventCount].setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        activity.saveLayout.addView(activity.textItems[activity.eventCount]);
        activity.textItems[activity.eventCount].setIdentifier(activity.eventCount);

        activity.textItems[activity.eventCount].setFontpath(font);
        // Inserts at index eventCount, so the list must already hold at least eventCount entries;
        // the placeholder is replaced with the text near the end.
        activity.textTags.add(activity.eventCount, "");

        // From here selectedIndex and eventCount name the same slot.
        activity.selectedIndex = activity.eventCount;
        // The editor field acts as a helper: setTypeface applies the style to the asset font and
        // the styled typeface is read back for the sticker, which also changes the field's
        // typeface.
        EditText test222 = activity.findViewById(R.id.et_txt);


        // set font
        Typeface face = Typeface.createFromAsset(activity.getAssets(), font);
        test222.setTypeface(face, style_type);

        activity.textItems[activity.eventCount].setfontstyle(test222.getTypeface());


        // This size is only a starting value; it is rescaled below to fit the rectangle.
        activity.textItems[activity.selectedIndex].getpaint().setTextSize(Math.round(jsonObject.getInt("size")));


        activity.textItems[activity.selectedIndex].rotation = rotate;
        if (jsonObject.getBoolean("outlinechk")) {
            activity.textItems[activity.selectedIndex].setStroke(Color.parseColor("#" + text_outline_color_hex), true);
        }
        // "c" parses text_fill (with '#' stripped) as a hex colour; "i" looks it up as a drawable
        // resource name.
        if (text_fill_type.equals("c")) {
            activity.textItems[activity.selectedIndex].setText_fill_type("c");
            activity.textItems[activity.selectedIndex].setText_fill(text_fill_color + "");

            activity.textItems[activity.eventCount].setTextColor(Color.parseColor("#" + text_fill_color));
        } else if (text_fill_type.equals("i")) {
            int imgResID = activity.getResources().getIdentifier(text_fill_color, "drawable", activity.getPackageName());

            Bitmap texture = BitmapFactory.decodeResource(activity.getResources(), imgResID);


            // CLAMP repeats the texture's edge pixels beyond its bounds instead of tiling it.
            BitmapShader txtTexture = new BitmapShader(
                    texture,
                    Shader.TileMode.CLAMP,   //x axis loop
                    Shader.TileMode.CLAMP);   //y axis loop

            activity.textItems[activity.selectedIndex].setTextTexture(txtTexture);

            activity.textItems[activity.selectedIndex].setText_fill_type("i");
            activity.textItems[activity.selectedIndex].setText_fill(text_fill_color + "");
        }
        // A truncated shadow radius of 0 skips the shadow; the colour is always black.
        if (shadow > 0) {

            activity.textItems[activity.selectedIndex].setShadow(shadow, Float.parseFloat(jsonObject.getString("shadow_hr")), Float.parseFloat(jsonObject.getString("shadow_vr")), Color.BLACK, true);
        }

        activity.textItems[activity.eventCount].setalignment(alignment1);
        if (underLine == true) {
            activity.textItems[activity.eventCount].addUnderline();
            activity.textItems[activity.eventCount].setunderlineCheck(true);
        }
        // style_type now holds a Typeface constant (BOLD 1, ITALIC 2, BOLD_ITALIC 3), so e.g.
        // style 5 maps to BOLD and sets bold here plus the underline above.
        if (style_type == 1) {        //bold
            activity.textItems[activity.eventCount].setbold(true);
        } else if (style_type == 2) { //italic

            activity.textItems[activity.eventCount].setitelic(true);
        } else if (style_type == 3) { //bold italic

            activity.textItems[activity.eventCount].setbold(true);
            activity.textItems[activity.eventCount].setitelic(true);
        }

        // Only "c" and "i" background types configure anything; the raw JSON values are also
        // stored as progress values.
        boolean bg_chk = jsonObject.getBoolean("bg_chk");
        if (bg_chk) {
            if (jsonObject.getString("bg_contenttype").equals("c")) {  //solid color background

                activity.textItems[activity.selectedIndex].setBg_img(false);
                activity.textItems[activity.selectedIndex].setBgColorChk(true);
                activity.textItems[activity.selectedIndex].setsolidcolorenable(true);


                // Same 24-bit masking as the outline colour, giving an opaque colour.
                activity.textItems[activity.selectedIndex].defaultColor = Color.parseColor("#" + String.format("%06X", 0xFFFFFF & jsonObject.getInt("bg_fill")));
                activity.textItems[activity.selectedIndex].setTxtbgRadiusProgress(jsonObject.getInt("bg_radius"));
                // bg_alpha is a transparency percentage with integer maths: 40 gives 255 - 102 =
                // 153, 0 gives 255, 100 gives 0.
                activity.textItems[activity.selectedIndex].alpha = 255 - Math.round(jsonObject.getInt("bg_alpha")) * 255 / 100;
                activity.textItems[activity.selectedIndex].setTxtbgAlphaProgress(jsonObject.getInt("bg_alpha"));

                // Vertical padding is half the offset with integer division, e.g. 15 gives 7.
                int offset_vr = Math.round(jsonObject.getInt("bg_offset_vr")) * 50 / 100;
                activity.textItems[activity.selectedIndex].setVrPadding(offset_vr);
                activity.textItems[activity.selectedIndex].setTxtbgVrProgress(jsonObject.getInt("bg_offset_vr"));

                // Horizontal padding is half the offset plus 20, e.g. 15 gives 27.
                int offset_hr = Math.round(jsonObject.getInt("bg_offset_hr")) * 50 / 100 + 20;
                activity.textItems[activity.selectedIndex].setHrPadding(offset_hr);

                activity.textItems[activity.selectedIndex].setTxtbgHrProgress(jsonObject.getInt("bg_offset_hr"));
                activity.textItems[activity.selectedIndex].setSolidColor(activity.textItems[activity.selectedIndex].defaultColor, activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress(), activity.textItems[activity.selectedIndex].alpha);

            } else if (jsonObject.getString("bg_contenttype").equals("i")) {   //image background

                activity.textItems[activity.selectedIndex].setBgColorChk(false);
                activity.textItems[activity.selectedIndex].setBg_img(true);
                activity.textItems[activity.selectedIndex].setTxtbgRadiusProgress(jsonObject.getInt("bg_radius"));


                // Both corner radii take the radius progress value that was just set.
                activity.textItems[activity.selectedIndex].cornerX = activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress();
                activity.textItems[activity.selectedIndex].cornerY = activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress();
                activity.textItems[activity.selectedIndex].alpha = 255 - Math.round(jsonObject.getInt("bg_alpha")) * 255 / 100;
                activity.textItems[activity.selectedIndex].setTxtbgAlphaProgress(jsonObject.getInt("bg_alpha"));

                int offset_vr = Math.round(jsonObject.getInt("bg_offset_vr")) * 50 / 100;
                activity.textItems[activity.selectedIndex].setVrPadding(offset_vr);
                activity.textItems[activity.selectedIndex].setTxtbgVrProgress(jsonObject.getInt("bg_offset_vr"));


                int offset_hr = Math.round(jsonObject.getInt("bg_offset_hr")) * 50 / 100 + 20;
                activity.textItems[activity.selectedIndex].setHrPadding(offset_hr);
                activity.textItems[activity.selectedIndex].setTxtbgHrProgress(jsonObject.getInt("bg_offset_hr"));


                // For image backgrounds bg_fill is read as an int and handed to setBgImage with
                // the computed alpha.
                activity.textItems[activity.selectedIndex].cancelIconRes = jsonObject.getInt("bg_fill");

                activity.textItems[activity.selectedIndex].setBgImage(activity.textItems[activity.selectedIndex].cancelIconRes, activity.textItems[activity.selectedIndex].alpha);
                activity.textItems[activity.selectedIndex].setbgimgenable(true);

            }
        }
        // Trimming removes outer whitespace but keeps inner newlines.
        text = (text_line.toString()).trim();
        activity.textItems[activity.selectedIndex].setText(text);
        activity.textTags.set(activity.selectedIndex, text);

        // The target rectangle uses percentOfInt with whole-number JSON values; only its width is
        // used below.
        int rectleft = TextBuilder.percentOfInt(imageWidth, jsonObject.getInt("rectleft"), 100f);
        int recttop = TextBuilder.percentOfInt(imageHeight, jsonObject.getInt("recttop"), 100f);
        int rectright = TextBuilder.percentOfInt(imageWidth, jsonObject.getInt("rectright"), 100f);
        int rectbottom = TextBuilder.percentOfInt(imageHeight, jsonObject.getInt("rectbottom"), 100f);
        Rect textRect = new Rect(rectleft, recttop, rectright, rectbottom);

        Paint pp = activity.textItems[activity.selectedIndex].textPaint;

        float des_width = textRect.width();
        String textforid = activity.textItems[activity.selectedIndex].text;

        List<String> rows = new ArrayList<>();
        rows.clear();
        // Splitting always yields at least one row, so rows.get(0) exists even for empty text.
        String[] nIndex = textforid.split("\n");
        for (String s : nIndex) {
            rows.add(s);
        }
        // The longest row is found by character count, not pixel width; on ties the first row wins
        // because the test is strict.
        int l2 = rows.get(0).length(), l2index = 0;
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).length() > l2) {
                l2 = rows.get(i).length();
                l2index = i;
            }

        String max_line = rows.get(l2index);
        TextSticker tempSticker = activity.textItems[activity.selectedIndex];

        float ww2 = pp.getTextSize();
        pp.setTextSize(ww2);
        Rect bounds2 = new Rect();
        pp.getTextBounds(max_line, 0, max_line.length(), bounds2);
        // New size = old size * target width / measured width, e.g. 40 * 600 / 300 = 80; text
        // measuring 0 wide makes this Infinity or NaN.
        tempSticker.setTextSize((ww2 * des_width) / bounds2.width());

        // Coordinates are truncated to int before positioning.
        activity.textItems[activity.eventCount].setPositionHidden((int) localX, (int) localY, true);
        activity.textItems[activity.selectedIndex].invalidate();

        // Advanced only when the method finishes; a JSONException thrown earlier leaves eventCount
        // unchanged though the view was already added.
        activity.eventCount++;


    }
}
