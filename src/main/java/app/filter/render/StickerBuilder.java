/*
 * Rebuilds an editing canvas from JSON. It decodes a Base64 background into the activity's image
 * view, and it turns shape, image and text entries into stickers on the activity's sticker views
 * and save layout. Each element position is a percentage of the drawn image, converted with
 * imageWidth, imageHeight, offsetX and offsetY, so those fields must be filled before addShape,
 * addImage or addTextSticker run. startRenderTask hands the four arrays to a LayoutTask for that
 * work. Text stickers go into the activity's textItems and textTags at eventCount, which advances
 * by one for each finished text.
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

import app.overlay.text.TextSticker;
import app.util.TextBuilder;

import com.xiaopo.flying.sticker.DrawableSticker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerBuilder {

    /**
     * Screen whose views, sticker containers, text arrays and counters every method here writes
     * to.
     */
    public Processing_Activity activity;
    /**
     * Decoded background bitmap; decodeBackground only returns its bitmap and does not store it
     * here.
     */
    public Bitmap background;
    /**
     * Top-left corner of the drawn image inside the container, added to each converted x or y.
     */
    public float offsetX;
    public float offsetY;
    public float viewWidth;
    public float viewHeight;
    /**
     * Size of the image as drawn on screen rather than the bitmap's pixel size; element
     * percentages are taken of these values.
     */
    public float imageHeight;
    public float imageWidth;


   public StickerBuilder(Processing_Activity activity){
       this.activity=activity;
   }

    /**
     * Reads "bkg", Base64-decodes it without padding and shows the result in backgroundImage. Any
     * exception, such as a missing key or malformed Base64, returns null and leaves the view
     * untouched. Bytes that decode but are not an image give a null bitmap from BitmapFactory,
     * which is set on the view and also returned.
     */
    public Bitmap decodeBackground(JSONObject background){
       Bitmap bitmap=null;
       try {
           byte[] imageb = Base64.decode(background.getString("bkg"), Base64.NO_PADDING);
           bitmap = BitmapFactory.decodeByteArray(imageb, 0, imageb.length);
           activity.backgroundImage.setImageBitmap(bitmap);
       }catch (Exception e){
           return null;
       }
       return bitmap;
   }

   /**
    * Starts asynchronous layout of all elements. LayoutTask receives stickers before shapes, the
    * reverse of this method's parameter order.
    */
   public void startRenderTask(JSONArray backgrounds,JSONArray shapes,JSONArray stickers,JSONArray texts){
        new LayoutTask(this,backgrounds,stickers,shapes,texts).execute();
   }

    /**
     * Builds one shape sticker from its bounds and three Base64 bitmaps: frame, mask and
     * content_fill. Content types "c" and "i" both merge content through mask and frame with
     * applyMaskAndOverlay. Any other type adds nothing. Exceptions are printed and swallowed, so
     * one bad entry skips only itself.
     */
    public void addShape(JSONObject shapeObject) {
        try {
            //  Add Shape Stickers.
            Log.d("filters","Shapes  "+imageWidth+"...."+imageWidth);

            // Each bound is a string percentage of the drawn image, scaled by
            // TextBuilder.percentOf and shifted by the image offset.
            float left = offsetX + TextBuilder.percentOf(imageWidth, Float.parseFloat(shapeObject.getString("left")), 100f);
            float top = offsetY + TextBuilder.percentOf(imageHeight, Float.parseFloat(shapeObject.getString("top")), 100f);
            float right = offsetX + TextBuilder.percentOf(imageWidth, Float.parseFloat(shapeObject.getString("right")), 100f);
            float bottom = offsetY + TextBuilder.percentOf(imageHeight, Float.parseFloat(shapeObject.getString("bottom")), 100f);

            Log.d("filters", "Value of left in drawStickers = " + left);
            Log.d("filters", "Value of top in drawStickers = " + top);
            Log.d("filters", "Value of right in drawStickers = " + right);
            Log.d("filters", "Value of bottom in drawStickers = " + bottom);
            RectF rectF = new RectF(
                    left,
                    top,
                    right,
                    bottom
            );

            byte[] frameByteArray = Base64.decode(shapeObject.getString("frame"), Base64.NO_PADDING);

            Bitmap frame = BitmapFactory.decodeByteArray(frameByteArray, 0, frameByteArray.length);


            float x = rectF.left;
            float y = rectF.top;
            float tempWidth = rectF.width();
            float tempHeight = rectF.height();


            byte[] maskByteArray = Base64.decode(shapeObject.getString("mask"), Base64.NO_PADDING);


            Bitmap mask = BitmapFactory.decodeByteArray(maskByteArray, 0, maskByteArray.length);

            if (shapeObject.getString("content_type").equals("c")) {

                byte[] contentByteArray = Base64.decode(shapeObject.getString("content_fill"), Base64.NO_PADDING);


                Bitmap content = BitmapFactory.decodeByteArray(contentByteArray, 0, contentByteArray.length);

                Bitmap mergedBitmap = activity.applyMaskAndOverlay(content, mask, frame);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), mergedBitmap);

                // Bounds go in right, bottom, left, top order, and the unmerged frame, mask and
                // content are passed alongside the merged drawable.
                activity.shapeStickers.addShapeSticker(new DrawableSticker(bitmapDrawable, ""), right, bottom, left, top,frame,mask,content);

            } else if (shapeObject.getString("content_type").equals("i")) {

                byte[] contentByteArray = Base64.decode(shapeObject.getString("content_fill"), Base64.NO_PADDING);


                Bitmap content = BitmapFactory.decodeByteArray(contentByteArray, 0, contentByteArray.length);

                Bitmap mergedBitmap = activity.applyMaskAndOverlay(content, mask, frame);

                // Create a BitmapDrawable from the merged bitmap

                BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), mergedBitmap);


                // Only image-filled shapes change these container flags, and they do so before the
                // sticker is added.
                activity.shapeStickers.setShowIcons(false);

                activity.shapeStickers.setShowBorder(true);

                activity.shapeStickers.addShapeSticker(new DrawableSticker(bitmapDrawable,""),right,bottom,left,top,frame,mask,content);


            } else {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places one plain image sticker. Bounds are converted as in addShape, and "img" is
     * Base64-decoded into a drawable that is added to simpleStickers in right, bottom, left, top
     * order. Borders are turned off after each add, and exceptions are printed and swallowed.
     */
    public void addImage(JSONObject object){
        Log.d("myfilters", "DrawStickers: draw stickers of version 2  and device");
        try {
            float left = offsetX + TextBuilder.percentOf(imageWidth, Float.parseFloat(object.getString("left")), 100f);
            float top = offsetY + TextBuilder.percentOf(imageHeight, Float.parseFloat(object.getString("top")), 100f);
            float right = offsetX + TextBuilder.percentOf(imageWidth, Float.parseFloat(object.getString("right")), 100f);
            float bottom = offsetY + TextBuilder.percentOf(imageHeight, Float.parseFloat(object.getString("bottom")), 100f);
            RectF rectF = new RectF(
                    left,
                    top,
                    right,
                    bottom
            );

            float tempX = rectF.left;
            float tempY = rectF.top;
            float tempWidth = rectF.width();
            float tempHeight = rectF.height();

            byte[] byteArray = Base64.decode(object.getString("img"), Base64.NO_PADDING);

            Bitmap sticker = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            BitmapDrawable tempDrawable = new BitmapDrawable(activity.getResources(), sticker);

            Log.d("myfilters","DrawStickers: right,bottom,left,top =>  "+right+bottom+left+top);
            activity.simpleStickers.addStickerInRect(new DrawableSticker(tempDrawable,""),right,bottom,left,top);
            activity.simpleStickers.setShowBorder(false);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds one TextSticker from a JSON text entry and attaches it to saveLayout in slot
     * eventCount of textItems. It then sizes the font so the longest line fills the width of the
     * entry's bounding rectangle. Unlike the other add methods, it lets JSONException escape.
     * Precondition: textItems has room at eventCount.
     */
    public void addTextSticker(JSONObject textObject) throws JSONException {
        float rotateValue = (float) textObject.getDouble("rotate_angle");
        // color to hex
        int shadowColorHex = textObject.getInt("text_outline_color");
        // Dropping the alpha byte makes the outline opaque: 0x80FF0000 becomes "FF0000", which is
        // parsed later as opaque red.
        shadowColorHex = shadowColorHex & 0xFFFFFF;
        String shadowColor = String.format("%06X", (shadowColorHex));
        //shadow
        long shadow = textObject.getLong("shadow_radius");
        int boldItalicValue;
        int underlineValue = 0;
        // setAlign
        Paint.Align align;
        align = Paint.Align.LEFT;

        String text = textObject.getString("text");
        String font = textObject.getString("font");
        String txtFillType = textObject.getString("text_fill_type");
        String txtFillValue = textObject.getString("text_fill").replace("#","");

        float left=0,top=0;

        // Unlike shape bounds, text position is computed inline and rounded. Left "25" with
        // imageWidth 800 and offsetX 40 gives 40 + 200 = 240.
        left = offsetX + Math.round(Float.parseFloat(textObject.getString("left")) * imageWidth / 100f);
        top = offsetY + Math.round(Float.parseFloat(textObject.getString("top")) * imageHeight / 100f);

        int boldItalic = textObject.getInt("style");


        // Each style code splits into a typeface style (0 normal, 1 bold, 2 italic, 3 bold italic,
        // matching the Typeface constants) and an underline flag. Codes 0 to 2 map straight
        // across, 3 is underline alone, 4 is bold italic, and 5 to 7 are bold, italic and bold
        // italic with underline. Example: 6 gives italic plus underline.
        switch (boldItalic) {
            case 0:
                boldItalicValue = 0;
                underlineValue = 0;
                break;
            case 1:
                boldItalicValue = 1;
                underlineValue = 0;
                break;
            case 2:
                boldItalicValue = 2;
                underlineValue = 0;
                break;
            case 3:
                boldItalicValue = 0;
                underlineValue = 1;
                break;
            case 4:
                boldItalicValue = 3;
                underlineValue = 0;
                break;
            case 5:
                boldItalicValue = 1;
                underlineValue = 1;
                break;
            case 6:
                boldItalicValue = 2;
                underlineValue = 1;
                break;
            case 7:
                boldItalicValue = 3;
                underlineValue = 1;
                break;

            default:
                // unknown styles are passed through unchanged
                boldItalicValue = boldItalic;
        }

        long align1 = textObject.getInt("align");
        // 1 is left, 2 center and 3 right; any other value falls back to left.
        switch ((int) align1) {
            case 1:
                align = Paint.Align.LEFT;
                break;
            case 2:
                align = Paint.Align.CENTER;
                break;
            case 3:
                align = Paint.Align.RIGHT;
                break;

            default:
                align = Paint.Align.LEFT;
        }

        // The new view fills the save layout. Its identifier and the empty textTags placeholder
        // inserted at eventCount are tied to this slot.
        activity.textItems[activity.eventCount] = new TextSticker(activity);
        activity.textItems[activity.eventCount].setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        activity.saveLayout.addView(activity.textItems[activity.eventCount]);

        activity.textItems[activity.eventCount].setIdentifier(activity.eventCount);


        activity.textItems[activity.eventCount].setFontpath(font);
        activity.textTags.add(activity.eventCount, "");
        // selectedIndex is set equal to eventCount, so the two indices used below name the same
        // sticker.
        activity.selectedIndex = activity.eventCount;
        // The editor field is used to build the styled typeface: setTypeface with a style derives
        // the bold or italic variant, which getTypeface then returns for the sticker. This also
        // changes the field's own typeface.
        EditText ettext = (EditText) activity.findViewById(R.id.et_txt);
        Typeface tf = Typeface.createFromAsset(activity.getAssets(),
                font);
        ettext.setTypeface(tf, boldItalicValue);
        activity.textItems[activity.eventCount].setfontstyle(ettext.getTypeface());
        // This starting size is later replaced by the fitted size, which scales from whatever size
        // the sticker's paint holds at that point.
        activity.textItems[activity.selectedIndex].getpaint().setTextSize(Math.round(textObject.getInt("size")));
        activity.textItems[activity.selectedIndex].rotation = rotateValue;

        if (textObject.getBoolean("outlinechk")) {
            activity.textItems[activity.selectedIndex].setStroke(Color.parseColor("#" + shadowColor), true);

        }


        // Fill "c" is a hex color without '#'. Fill "i" names a drawable resource that is clamped,
        // not tiled, as a text texture. Other fill types leave the default fill.
        if (txtFillType.equals("c")) {
            activity.textItems[activity.selectedIndex].setText_fill_type("c");
            activity.textItems[activity.selectedIndex].setText_fill("" + txtFillValue);

            activity.textItems[activity.eventCount].setTextColor(Color.parseColor("#" + txtFillValue));
        } else if (txtFillType.equals("i")) {

            String drawableName = txtFillValue;
            int drawableRes = activity.getResources().getIdentifier(drawableName, "drawable", activity.getPackageName());
            Bitmap drawableBitmap = BitmapFactory.decodeResource(activity.getResources(), drawableRes);

            BitmapShader textTexture = new BitmapShader(drawableBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            activity.textItems[activity.selectedIndex].setTextTexture(textTexture);

            activity.textItems[activity.selectedIndex].setText_fill_type("i");
            activity.textItems[activity.selectedIndex].setText_fill(txtFillValue);

        }
        if (shadow > 0) {
            activity.textItems[activity.selectedIndex].setShadow(shadow, Float.parseFloat(textObject.getString("shadow_hr")), Float.parseFloat(textObject.getString("shadow_vr")), 0xFF000000, true);
        }


        activity.textItems[activity.eventCount].setalignment(align);
        if (underlineValue != 0) {
            activity.textItems[activity.eventCount].addUnderline();
            activity.textItems[activity.eventCount].setunderlineCheck(true);
        }

        // These flags repeat the style mapping: 1 bold, 2 italic, 3 both, and 0 sets neither.
        if (boldItalicValue == 1) {
            activity.textItems[activity.eventCount].setbold(true);
        } else if (boldItalicValue == 2) {
            activity.textItems[activity.eventCount].setitelic(true);
        } else if (boldItalicValue == 3) {
            activity.textItems[activity.eventCount].setbold(true);
            activity.textItems[activity.eventCount].setitelic(true);
        }


        // Background box: bg_alpha is a transparency percent turned into paint alpha, so 40 gives
        // 255 - 102 = 153. Vertical padding is half of bg_offset_vr, and horizontal padding is
        // half of bg_offset_hr plus 20, so offsets of 30 give 15 and 35. The raw JSON values are
        // also stored as progress values.
        if (textObject.getBoolean("bg_chk")) {

            if (textObject.getString("bg_contenttype").equals("c")) {
                activity.textItems[activity.selectedIndex].setBg_img(false);
                activity.textItems[activity.selectedIndex].setBgColorChk(true);
                activity.textItems[activity.selectedIndex].setsolidcolorenable(true);
                // Built like the outline color: the alpha bits are masked off, so the fill is
                // opaque before the separate alpha is applied.
                activity.textItems[activity.selectedIndex].defaultColor = Color.parseColor("#" + String.format("%06X", (0xFFFFFF & textObject.getInt("bg_fill"))));
                activity.textItems[activity.selectedIndex].setTxtbgRadiusProgress(textObject.getInt("bg_radius"));
                activity.textItems[activity.selectedIndex].alpha = 255 - ((Math.round(textObject.getInt("bg_alpha")) * 255) / 100);
                activity.textItems[activity.selectedIndex].setTxtbgAlphaProgress(textObject.getInt("bg_alpha"));
                activity.textItems[activity.selectedIndex].setVrPadding(((Math.round(textObject.getInt("bg_offset_vr")) * 50) / 100));
                activity.textItems[activity.selectedIndex].setTxtbgVrProgress(textObject.getInt("bg_offset_vr"));
                activity.textItems[activity.selectedIndex].setHrPadding((((Math.round(textObject.getInt("bg_offset_hr")) * 50) / 100) + 20));
                activity.textItems[activity.selectedIndex].setTxtbgHrProgress(textObject.getInt("bg_offset_hr"));
                activity.textItems[activity.selectedIndex].setSolidColor(activity.textItems[activity.selectedIndex].defaultColor, activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress(), activity.textItems[activity.selectedIndex].alpha);

            } else if (textObject.getString("bg_contenttype").equals("i")) {
                // For image backgrounds, bg_fill is used as a resource id rather than a color, and
                // the radius sets both corner radii.
                activity.textItems[activity.selectedIndex].setBgColorChk(false);
                activity.textItems[activity.selectedIndex].setBg_img(true);
                activity.textItems[activity.selectedIndex].setTxtbgRadiusProgress(textObject.getInt("bg_radius"));
                activity.textItems[activity.selectedIndex].cornerX = activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress();
                activity.textItems[activity.selectedIndex].cornerY = activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress();
                activity.textItems[activity.selectedIndex].alpha = 255 - ((Math.round(textObject.getInt("bg_alpha")) * 255) / 100);
                activity.textItems[activity.selectedIndex].setTxtbgAlphaProgress(textObject.getInt("bg_alpha"));
                activity.textItems[activity.selectedIndex].setVrPadding(((Math.round(textObject.getInt("bg_offset_vr")) * 50) / 100));
                activity.textItems[activity.selectedIndex].setTxtbgVrProgress(textObject.getInt("bg_offset_vr"));
                activity.textItems[activity.selectedIndex].setHrPadding((((Math.round(textObject.getInt("bg_offset_hr")) * 50) / 100) + 20));
                activity.textItems[activity.selectedIndex].setTxtbgHrProgress(textObject.getInt("bg_offset_hr"));
                activity.textItems[activity.selectedIndex].cancelIconRes = textObject.getInt("bg_fill");
                activity.textItems[activity.selectedIndex].setBgImage(activity.textItems[activity.selectedIndex].cancelIconRes, activity.textItems[activity.selectedIndex].alpha);

                activity.textItems[activity.selectedIndex].setbgimgenable(true);

            }

        }

        // Surrounding whitespace is trimmed before the text is stored on the sticker and in
        // textTags at the same slot.
        String text1 = text.toString();
        text1 = text1.trim();
        activity.textItems[activity.selectedIndex].setText(text1);
        activity.textTags.set(activity.selectedIndex, text1);


        // Only this rectangle's width is used. Each edge is an integer percentage of the drawn
        // image size, with no offset added.
        Rect boundingRect = new Rect(

                TextBuilder.percentOfInt(imageWidth, textObject.getInt("rectleft"), 100f),
                TextBuilder.percentOfInt(imageHeight, textObject.getInt("recttop"), 100f),
                TextBuilder.percentOfInt(imageWidth, textObject.getInt("rectright"), 100f),
                TextBuilder.percentOfInt(imageHeight, textObject.getInt("rectbottom"), 100f)

        );

        Paint textPaint = activity.textItems[activity.selectedIndex].textPaint;

        float desiredWidth = boundingRect.width();

        String text2 = activity.textItems[activity.selectedIndex].text;


        // Picks the longest line by character count, keeping the first one on ties. Text without
        // newlines is one line, and an empty string still yields one empty line.
        List<String> multiLine = new ArrayList<String>();
        multiLine.clear();
        String[] arrText = text2.split("\n");
        for (String m : arrText) {
            multiLine.add(m);
        }

        int maxLenIndex = 0;
        int maxLen = multiLine.get(0).length();
        for (int i = 0; i < multiLine.size(); i++) {
            if (multiLine.get(i).length() > maxLen) {
                maxLen = multiLine.get(i).length();
                maxLenIndex = i;
            }
        }

        String maxLenStr = multiLine.get(maxLenIndex);


        // The widest line drives the size, so the other lines fit within the box width as well.
        activity.textItems[activity.selectedIndex].setTextSize(getFittedDefaultFontSize(textPaint, desiredWidth, maxLenStr));


        // Places the sticker at the computed top-left corner, truncated to whole pixels.
        activity.textItems[activity.eventCount].setPositionHidden((int) left, (int) top, true);

        activity.textItems[activity.selectedIndex].invalidate();
        // The counter advances only after all setup, so the next text takes the following slot.
        activity.eventCount++;


    }

    // Scales the paint's text size so that the given line fills the desired width.
    private float getFittedDefaultFontSize(Paint textPaint, float maxWidth, String computeText) {
        textPaint.setTextSize(textPaint.getTextSize());
        Rect boundsText = new Rect();
        textPaint.getTextBounds(computeText, 0, computeText.length(), boundsText);

        // Text width grows linearly with size, so size 40 measuring 200 px against a 300 px target
        // gives 60. A line measuring 0 wide, such as an empty one, keeps the size.
        float fitTextSize = boundsText.width() == 0 ? textPaint.getTextSize() : textPaint.getTextSize() * maxWidth / boundsText.width();

        return fitTextSize;

    }

}
