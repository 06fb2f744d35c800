/*
 * Recreates a saved design on the Processing_Activity screen from JSON: a base64 background image,
 * masked shape stickers and styled text stickers. Positions in the JSON are percentages of the
 * displayed background. They become screen pixels through offsetX, offsetY, imageWidth and
 * imageHeight, so those fields must be set before drawSticker and addTextOverlay run. Each text
 * call fills the activity's textItems slot at eventCount and keeps textTags in step at the same
 * index. It advances eventCount at the end.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.overlay.text.TextSticker;
import com.xiaopo.flying.sticker.DrawableSticker;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.velritia.storymaker.storyart.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OverlayRenderer {

    /**
     * Top-left corner of the fitted background inside saveLayout, in pixels; it is added to every
     * scaled position.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Measured size of saveLayout when the fit was computed.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * Size of the background as fitted into saveLayout; percentages from the JSON are taken of
     * these.
     */
    public float imageWidth;
    public float imageHeight;
    public Processing_Activity activity;
    /**
     * Background bitmap kept after loading; it stays null if decoding failed.
     */
    public Bitmap backgroundBitmap = null;

    /**
     * Most recent bitmap decoded by loadBackground, also returned to the caller.
     */
    public Bitmap loadedBitmap = null;

    public OverlayRenderer(Processing_Activity activity) {
        this.activity = activity;
    }

    /**
     * Get the background and load it into the screen
     */
    public Bitmap loadBackground(JSONObject thisBackground) {
        // Any failure returns null instead of throwing. This covers a missing bkg key, a null JSON
        // object and bad base64. It also covers bytes that do not decode to an image:
        // decodeByteArray returns null, so getHeight throws.
        try {
            /* decode the base64 image into a bitmap */
            final String image = thisBackground.getString("bkg");

            byte[] decodedByte = Base64.decode(image, Base64.NO_PADDING);

            loadedBitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);

            Log.d("myfilters", "BKG bitmap height  -> " + loadedBitmap.getHeight()+" width " + loadedBitmap.getWidth());
            // Shows the bitmap before returning, so this has to run on the UI thread.
            activity.backgroundImage.setImageBitmap(loadedBitmap);
            return loadedBitmap;

        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Draw the sticker from the saved design onto the screen
     */

    public void drawSticker(JSONObject thisSticker) {

        // Failures are caught per sticker, so a bad entry is logged and the caller's loop goes on
        // to the next one.
        try {
            Log.d("myfilters", "Enter into the Drawsticker try block");

            /* reposition the bitmap to the same location on the new screen */

            float left = offsetX + Math.round(imageWidth * Float.parseFloat(thisSticker.getString("left")) / 100);
            // Like left above, each edge is a percentage of the fitted image plus the offset. With
            // imageWidth 1080, offsetX 0 and left "25", left is round(1080 * 25 / 100) = 270.
            float top = offsetY + Math.round(imageHeight * Float.parseFloat(thisSticker.getString("top")) / 100);
            float right = offsetX + Math.round(imageWidth * Float.parseFloat(thisSticker.getString("right")) / 100);
            float bottom = offsetY + Math.round(imageHeight * Float.parseFloat(thisSticker.getString("bottom")) / 100);

            Log.d("myfilters", "Value of left in drawStickers = "+ left);
            Log.d("myfilters", "Value of top in drawStickers = "+ top);
            Log.d("myfilters", "Value of right in drawStickers = "+ right);
            Log.d("myfilters", "Value of bottom in drawStickers = "+ bottom);


            RectF theRect = new RectF(left, top, right, bottom);

            /* Get the automatic position */
            left = theRect.left;
            top = theRect.top;
            theRect.width();
            theRect.height();

            final String maskString = thisSticker.getString("mask");

            // The mask is decoded for every sticker but used only when content_type is c or i; any
            // other type adds nothing.
            byte[] decodedMask = Base64.decode(maskString, Base64.NO_PADDING);

            Bitmap mask = BitmapFactory.decodeByteArray(decodedMask, 0, decodedMask.length);
            // Type c also sets the masked fill as the collage view's background, which type i does
            // not.
            if(thisSticker.getString("content_type").equals("c")){

                final String contentFillString = thisSticker.getString("content_fill");

                byte[] decodedFill = Base64.decode(contentFillString, Base64.NO_PADDING);

                Bitmap contentFill = BitmapFactory.decodeByteArray(decodedFill, 0, decodedFill.length);

                // The activity cuts the fill to the mask's shape before it is wrapped as a
                // drawable.
                Bitmap maskedFill = activity.applyMask(contentFill, mask);


                BitmapDrawable extraBackgroundDrawable = new BitmapDrawable(activity.getResources(), maskedFill);

                // Edges are passed in the order right, bottom, left, top, with the mask given
                // twice and the unmasked fill last.
                activity.shapeStickers.addShapeSticker(new DrawableSticker(extraBackgroundDrawable ,""), right , bottom, left, top, mask, mask, contentFill);
                activity.collageView.setBackground(extraBackgroundDrawable);

            }else if(thisSticker.getString("content_type").equals("i")){

                final String contentFillString = thisSticker.getString("content_fill");

                byte[] decodedFill = Base64.decode(contentFillString, Base64.NO_PADDING);

                Bitmap contentFill = BitmapFactory.decodeByteArray(decodedFill, 0, decodedFill.length);

                Bitmap maskedFill = activity.applyMask(contentFill, mask);

                BitmapDrawable extraBackgroundDrawable = new BitmapDrawable(activity.getResources(), maskedFill);

                activity.shapeStickers.addShapeSticker(new DrawableSticker(extraBackgroundDrawable, ""), right , bottom, left, top, mask, mask, contentFill);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Create the text view that is added to the saveLayout from the given JSON data.
     */

    public void addTextOverlay(JSONObject thisTextview) throws JSONException {

        // A missing key or a wrong value type throws JSONException out of this method. The
        // caller's loop then skips the remaining text entries, and eventCount is not advanced.
        float rotate_angle = (float) thisTextview.getDouble("rotate_angle");
        // Keeps only the RGB bits as six hex digits and drops alpha: 0xFF000000 (-16777216)
        // becomes 000000.
        String text_outline_color = String.format("%06X", thisTextview.getInt("text_outline_color") & 0xffffff);
        float text_shadow = thisTextview.getLong("shadow_radius");
        Paint.Align align = Paint.Align.LEFT;
        String text = thisTextview.getString("text");
        String font = thisTextview.getString("font");
        String textFillType = thisTextview.getString("text_fill_type");
        // The fill is stored without '#', which is added back when a color is parsed.
        String textFill = thisTextview.getString("text_fill").replace("#", "");

        // Same percentage-to-pixel mapping as drawSticker; only left and top are used, for the
        // final position.
        float left = offsetX + (float) Math.round((imageWidth * Float.parseFloat(thisTextview.getString("left")) / 100));
        float top = offsetY + (float) Math.round((imageHeight * Float.parseFloat(thisTextview.getString("top")) / 100));
        Log.d("myfilters","value of text : " + text);
        Log.d("myfilters","value of font : " + font);
        Log.d("myfilters","value of fill type : " + textFillType );
        Log.d("myfilters","value of fill : " + textFill );
        Log.d("myfilters","value of rotate_angle : " + (float) thisTextview.getLong("rotate_angle"));
        int styles =thisTextview.getInt("style");
        int align1 = thisTextview.getInt("align");

        int font_Style = styles;
        boolean underLine = false;
        // Style codes: 0 normal, 1 bold, 2 italic, 3 underline, 4 bold italic, 5 bold underline, 6
        // italic underline, 7 bold italic underline. Any other code is used as the Typeface style
        // unchanged, with no underline.
        if(styles == 0){
            font_Style = Typeface.NORMAL;
            underLine = false;
        }else if(styles == 1){
            font_Style = Typeface.BOLD;
            underLine = false;
        }else if (styles == 2){
            font_Style = Typeface.ITALIC;
            underLine = false;
        }else if(styles == 3){
            font_Style = Typeface.NORMAL;
            underLine = true;
        }else if(styles == 4){
            font_Style = Typeface.BOLD_ITALIC;
            underLine = false;
        }else if(styles == 5){
            font_Style = Typeface.BOLD;
            underLine = true;
        }else if(styles == 6){
            font_Style = Typeface.ITALIC;
            underLine = true;
        }else if(styles == 7){
            font_Style = Typeface.BOLD_ITALIC;
            underLine = true;
        }

        // Align codes 1, 2 and 3 give left, center and right; any other code keeps the left
        // default.
        if (align1 == 1) {
            align = Paint.Align.LEFT;
        } else if (align1 == 2) {
            align = Paint.Align.CENTER;
        } else if (align1 == 3) {
            align = Paint.Align.RIGHT;
        }


        /* Add the TextView to the saveLayout */

        activity.textItems[activity.eventCount] = new TextSticker(activity);
        activity.textItems[activity.eventCount].setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.saveLayout.addView(activity.textItems[activity.eventCount]);
        activity.textItems[activity.eventCount].setIdentifier(activity.eventCount);
        activity.textItems[activity.eventCount].setFontpath(font);
        // Inserts a blank tag at this sticker's index. The real text replaces it later, so
        // textTags stays aligned with textItems.
        activity.textTags.add(activity.eventCount, "");
        /* Set the font */
        activity.selectedIndex = activity.eventCount;
        // From here selectedIndex and eventCount point at the same new sticker, so either index is
        // used.
        final EditText et_text = activity.findViewById(R.id.et_txt);

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), font);

        // The typeface and style are set on the et_txt field and read back, so the sticker gets
        // the styled typeface; this also changes that field's typeface.
        et_text.setTypeface(typeface,font_Style);

        activity.textItems[activity.eventCount].setfontstyle(et_text.getTypeface());

        /* Set the size */

        activity.textItems[activity.selectedIndex].getpaint().setTextSize(Math.round(thisTextview.getInt("size")));
        activity.textItems[activity.selectedIndex].rotation = rotate_angle;


        /* Set the Outline Color */

        if (thisTextview.getBoolean("outlinechk")) {

            // The outline color comes from the six-digit string built above.
            activity.textItems[activity.selectedIndex].setStroke(Color.parseColor("#" + text_outline_color), true);
        }

        /* Set the fill type */

        if (textFillType.equals("c")) {
            /* The fill is a color */
            activity.textItems[activity.selectedIndex].setText_fill_type("c");
            activity.textItems[activity.selectedIndex].setText_fill(textFill + "");
            // parseColor needs six or eight hex digits after '#'. Other strings throw
            // IllegalArgumentException, which is not a JSONException and reaches the caller.
            activity.textItems[activity.eventCount].setTextColor(Color.parseColor("#" + textFill));   //parse to color object

        } else if (textFillType.equals("i")) {
            /* The fill is a drawable image */

            final int bitmapId = activity.getResources().getIdentifier(textFill, "drawable", activity.getPackageName());
            // The fill names a drawable resource; getIdentifier returns 0 when no drawable has
            // that name.
            Bitmap b = BitmapFactory.decodeResource(activity.getResources(), bitmapId);

            BitmapShader textTexture = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            activity.textItems[activity.selectedIndex].setTextTexture(textTexture);
            activity.textItems[activity.selectedIndex].setText_fill_type("i");
            activity.textItems[activity.selectedIndex].setText_fill(textFill);

        }

        /* Set the shadow details */
        if (text_shadow > 0) {
            // Shadow offsets are read as strings and parsed, and the shadow color is always black.
            activity.textItems[activity.selectedIndex].setShadow(text_shadow, Float.parseFloat(thisTextview.getString("shadow_hr")), Float.parseFloat(thisTextview.getString("shadow_vr")), Color.BLACK, true);   // add the text shadow
        }

        /* Set the alignment  */

        activity.textItems[activity.eventCount].setalignment(align);
        if(underLine){
            activity.textItems[activity.eventCount].addUnderline();
            activity.textItems[activity.eventCount].setunderlineCheck(true);
        }
        // font_Style values 1, 2 and 3 are Typeface BOLD, ITALIC and BOLD_ITALIC; NORMAL (0) sets
        // neither flag.
        if(font_Style == 1){
            activity.textItems[activity.eventCount].setbold(true);
        }else if(font_Style == 2){
            activity.textItems[activity.eventCount].setitelic(true);
        }else if(font_Style == 3){
            activity.textItems[activity.eventCount].setbold(true);
            activity.textItems[activity.eventCount].setitelic(true);

        }


        // Only runs when bg_chk is true; a bg_contenttype other than c or i changes nothing.
        if  (thisTextview.getBoolean("bg_chk")) {
            if (thisTextview.getString("bg_contenttype").equals("c")) {
                activity.textItems[activity.selectedIndex].setBg_img(false);
                activity.textItems[activity.selectedIndex].setBgColorChk(true);
                activity.textItems[activity.selectedIndex].setsolidcolorenable(true);

                String bg_fill_color = String.format("%06X", thisTextview.getInt("bg_fill") & 0xffffff);

              activity.textItems[activity.selectedIndex].defaultColor = Color.parseColor("#" +bg_fill_color);
                activity.textItems[activity.selectedIndex].setTxtbgRadiusProgress(thisTextview.getInt("bg_radius"));
                // bg_alpha is a transparency percent: 40 gives 255 - 40 * 255 / 100 = 255 - 102 =
                // 153. Integer division truncates before Math.round sees the value.
                activity.textItems[activity.selectedIndex].alpha = 255 - Math.round((thisTextview.getInt("bg_alpha")) * 255 / 100);
                activity.textItems[activity.selectedIndex].setTxtbgAlphaProgress(thisTextview.getInt("bg_alpha"));
                // Offsets become half as much padding: bg_offset_vr 30 gives 15, and 25 gives 12
                // after truncation.
                activity.textItems[activity.selectedIndex].setVrPadding(Math.round((thisTextview.getInt("bg_offset_vr")) * 50 / 100));
                activity.textItems[activity.selectedIndex].setTxtbgVrProgress(thisTextview.getInt("bg_offset_vr"));
                // Horizontal padding adds 20 more: bg_offset_hr 30 gives 15 + 20 = 35.
                activity.textItems[activity.selectedIndex].setHrPadding( (Math.round((thisTextview.getInt("bg_offset_hr"))) * 50 / 100) + 20);
                activity.textItems[activity.selectedIndex].setTxtbgHrProgress(thisTextview.getInt("bg_offset_hr"));

                // Applied last, since it reads the color, radius and alpha set just above.
                activity.textItems[activity.selectedIndex].setSolidColor(activity.textItems[activity.selectedIndex].defaultColor, activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress(), activity.textItems[activity.selectedIndex].alpha);


            } else    if (thisTextview.getString("bg_contenttype").equals("i")) {
                activity.textItems[activity.selectedIndex].setBgColorChk(false);
                activity.textItems[activity.selectedIndex].setBg_img(true);

                activity.textItems[activity.selectedIndex].setTxtbgRadiusProgress((thisTextview.getInt("bg_radius")));
                // Both corner radii take the stored radius value.
                activity.textItems[activity.selectedIndex].cornerX =  ((activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress()));
                activity.textItems[activity.selectedIndex].cornerY =  ((activity.textItems[activity.selectedIndex].getTxtbgRadiusProgress()));
                activity.textItems[activity.selectedIndex].alpha = 255 - Math.round((thisTextview.getInt("bg_alpha")) * 255 / 100);
                activity.textItems[activity.selectedIndex].setTxtbgAlphaProgress((thisTextview.getInt("bg_alpha")));
                activity.textItems[activity.selectedIndex].setVrPadding( (Math.round((thisTextview.getInt("bg_offset_vr")) * 50 / 100)));
                activity.textItems[activity.selectedIndex].setTxtbgVrProgress((thisTextview.getInt("bg_offset_vr")));
                activity.textItems[activity.selectedIndex].setHrPadding( ((Math.round((thisTextview.getInt("bg_offset_hr")) )* 50 / 100)) + 20);
                activity.textItems[activity.selectedIndex].setTxtbgHrProgress((thisTextview.getInt("bg_offset_hr")));

                // For an image background, bg_fill holds a resource id, kept in cancelIconRes and
                // drawn with the computed alpha.
                activity.textItems[activity.selectedIndex].cancelIconRes = thisTextview.getInt("bg_fill");

                activity.textItems[activity.selectedIndex].setBgImage(activity.textItems[activity.selectedIndex].cancelIconRes, activity.textItems[activity.selectedIndex].alpha);

                activity.textItems[activity.selectedIndex].setbgimgenable(true);
            }

        }

         /* Set the text/tag */



        String textToDisplay = text.toString().trim();



        // The trimmed text is shown and also stored as the tag, replacing the blank entry inserted
        // earlier at the same index.
        activity.textItems[activity.selectedIndex].setText(textToDisplay);
        activity.textTags.set(activity.selectedIndex, textToDisplay);



        // The text box is scaled from percentages like the position but without the offset, since
        // only its width is used.
        int Rleft =  Math.round(imageWidth * thisTextview.getInt("rectleft") / 100);
        int Rtop = Math.round(imageHeight * thisTextview.getInt("recttop") / 100);
        int Rright = Math.round(imageWidth * thisTextview.getInt("rectright") / 100);
        int Rbottom = Math.round(imageHeight * thisTextview.getInt("rectbottom") / 100);

        Rect textRect = new Rect(Rleft, Rtop, Rright, Rbottom);


        Log.d("vals", imageWidth + ",,,," + textRect.width());


        Paint textPaint = activity.textItems[activity.selectedIndex].textPaint;

        float boxWidth= (float) textRect.width();

        String originalText = activity.textItems[activity.selectedIndex].text;




        List<String> stringList = new ArrayList<>();
        stringList.clear();
        // Splitting on newlines lets each line be measured separately; String.split drops trailing
        // empty lines.
        for (String retval: originalText.split("\n")){
            stringList.add(retval);

        }

        /* Get the longest string */

        int length = stringList.get(0).length();
        int index = 0;
        // Finds the longest line by character count, and ties keep the earlier one: lines ab,
        // abcd, wxyz pick index 1.
        for (int i=0; i<stringList.size(); i++){

            if(stringList.get(i).length() > length){

                length = stringList.get(i).length();
                index = i;
            }
        }


        String calculationText = stringList.get(index);


        /* Scale the text so the longest line fills the box width */

        TextSticker textSticker = activity.textItems[activity.selectedIndex];
        float textSize = textPaint.getTextSize();
        textPaint.setTextSize(textSize);

        Rect bounds = new Rect();
        // Measures the longest line at the paint's current size; its ratio to boxWidth then scales
        // that size.
        textPaint.getTextBounds(calculationText, 0, calculationText.length(), bounds);

        // Scales so the longest line fills the box: box 400, size 50 and measured width 200 give
        // 100. An empty longest line measures 0 wide and keeps the size.
        float finalSize = bounds.width() == 0 ? textSize : boxWidth * textSize / bounds.width();

        textSticker.setTextSize(finalSize);

        // Positions the sticker at the scaled left and top, truncated to whole pixels.
        activity.textItems[activity.eventCount].setPositionHidden((int) left, (int) top, true);

        // Redraws once every setting is applied; eventCount then advances, so the next text call
        // uses a new slot.
        activity.textItems[activity.selectedIndex].invalidate();

        /* Increase the Text Count*/

        activity.eventCount++;

        }
}
