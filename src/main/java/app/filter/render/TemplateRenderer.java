/*
 * Builds the editable canvas of a version 4 template on the processing activity from JSON element
 * objects. startRenderTask hands the five element arrays, together with this renderer, to a
 * FilterLoadTask. The per-element methods add image, overlay and shape stickers to three sticker
 * layers on the activity, and add text stickers as new views in its save layout. Each element
 * position is a percentage of canvasWidth or canvasHeight shifted by originX or originY, so those
 * fields are shared state that must be set before any add method runs. Failures in the image,
 * overlay and shape methods are printed and the element is skipped, while addTextSticker lets its
 * exceptions escape.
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

import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.velritia.storymaker.storyart.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.overlay.text.TextSticker;
import app.util.TextBuilder;

public class TemplateRenderer {
    public Processing_Activity activity;
    /**
     * Canvas size in pixels that template percentages are scaled against. It stays 0 until
     * assigned, which would collapse every element onto the origin.
     */
    public float canvasHeight;
    public float canvasWidth;
    public float containerHeight;
    /**
     * Pixel offset added to every scaled position.
     */
    public float originX;
    public float originY;
    public float containerWidth;
    public Bitmap backgroundBitmap = null;

    public TemplateRenderer(Processing_Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new bitmap with the frame's size and config, with the ic_add drawable drawn at its
     * centre, and leaves frame untouched. A bitmap-backed drawable is drawn directly. Any other
     * drawable is first rasterised into an ARGB_8888 bitmap at its intrinsic size.
     */
    public Bitmap drawIconCentered(Bitmap frame) {
        Bitmap icnbitmap;
        Drawable drawableicon = this.activity.getResources().getDrawable(R.drawable.ic_add);
        if (drawableicon instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawableicon;
            if (bitmapDrawable.getBitmap() != null) {
                icnbitmap = bitmapDrawable.getBitmap();
                Bitmap combine = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), frame.getConfig());
                Canvas comb = new Canvas(combine);
                comb.drawBitmap(frame, new Matrix(), null);
                // Centring uses integer division: a 200x100 frame with a 48x48 icon puts the
                // icon's corner at (76, 26).
                comb.drawBitmap(icnbitmap, (frame.getWidth() - icnbitmap.getWidth()) / 2, (frame.getHeight() - icnbitmap.getHeight()) / 2, new Paint());
                return combine;
            }
        }
        // Render the icon drawable into a bitmap when it is not already bitmap backed
        if (drawableicon.getIntrinsicWidth() <= 0 || drawableicon.getIntrinsicHeight() <= 0) {
            // Drawables with no intrinsic size, such as plain colours, report -1. A 1x1 bitmap is
            // used instead so that createBitmap does not throw on a non-positive size.
            icnbitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            icnbitmap = Bitmap.createBitmap(drawableicon.getIntrinsicWidth(), drawableicon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(icnbitmap);
        drawableicon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawableicon.draw(canvas);
        Bitmap combine2 = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), frame.getConfig());
        Canvas comb2 = new Canvas(combine2);
        comb2.drawBitmap(frame, new Matrix(), null);
        comb2.drawBitmap(icnbitmap, (frame.getWidth() - icnbitmap.getWidth()) / 2, (frame.getHeight() - icnbitmap.getHeight()) / 2, new Paint());
        return combine2;
    }

    /**
     * Decodes the Base64 image under "bkg", shows it in the activity's backgroundImage view and
     * returns it. Any failure returns null. For example, an undecodable image makes
     * decodeByteArray return null, the getHeight call in the log line then throws, and the view is
     * left unchanged.
     */
    public Bitmap loadBackground(JSONObject backgroundsarry) {
        byte[] decodedbkg;
        try {
            decodedbkg = Base64.decode(backgroundsarry.getString("bkg"), 1);
            Bitmap bitmapbkg = BitmapFactory.decodeByteArray(decodedbkg, 0, decodedbkg.length);
            Log.d("myfilters", "Bkg height -> " + bitmapbkg.getHeight() + "Width -> " + bitmapbkg.getWidth());
            this.activity.backgroundImage.setImageBitmap(bitmapbkg);
            return bitmapbkg;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The arguments are reordered for FilterLoadTask, which takes backgrounds, shapes, images,
     * texts, overlays. Keep that order if either signature changes.
     */
    public void startRenderTask(JSONArray backgroundsarry, JSONArray imagesarry, JSONArray shapesarry, JSONArray textsarry, JSONArray overlaysarry) {
        FilterLoadTask elementsTask = new FilterLoadTask(this, backgroundsarry, shapesarry, imagesarry, textsarry, overlaysarry);
        elementsTask.execute(new Void[0]);
    }

    /**
     * Adds a decoded image as an unbordered sticker on the activity's simpleStickers layer, placed
     * by the element's left, top, right and bottom percentages. If a key is missing, a number is
     * bad or the data cannot be decoded, the error is printed and the element is skipped.
     */
    public void addImageSticker(JSONObject imagesobj) {
        try {
            float left = this.originX + TextBuilder.percentOf(this.canvasWidth, Float.parseFloat(imagesobj.getString("left")), 100.0f);
            float top = this.originY + TextBuilder.percentOf(this.canvasHeight, Float.parseFloat(imagesobj.getString("top")), 100.0f);
            float right = this.originX + TextBuilder.percentOf(this.canvasWidth, Float.parseFloat(imagesobj.getString("right")), 100.0f);
            float bottom = this.originY + TextBuilder.percentOf(this.canvasHeight, Float.parseFloat(imagesobj.getString("bottom")), 100.0f);
            RectF frameRect = new RectF(left, top, right, bottom);
            float widthRect = frameRect.left;
            float heightRect = frameRect.top;
            float frameRectWidth = frameRect.width();
            float frameRectHeight = frameRect.height();
            byte[] decodedimg = Base64.decode(imagesobj.getString("img"), 1);
            Bitmap bitmapimg = BitmapFactory.decodeByteArray(decodedimg, 0, decodedimg.length);
            Drawable drawableResFrame = new BitmapDrawable(this.activity.getResources(), bitmapimg);
            // The corners are passed as right, bottom, left, top, the same order used by every
            // sticker call in this class.
            this.activity.simpleStickers.addStickerInRect(new DrawableSticker(drawableResFrame, ""), right, bottom, left, top);
            this.activity.simpleStickers.setShowBorder(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same placement and decoding as addImageSticker. The sticker goes to the topStickers
     * layer instead, and that layer's border setting is not changed.
     */
    public void addOverlayImage(JSONObject overlayarry) {
        try {
            float left = this.originX + TextBuilder.percentOf(this.canvasWidth, Float.parseFloat(overlayarry.getString("left")), 100.0f);
            float top = this.originY + TextBuilder.percentOf(this.canvasHeight, Float.parseFloat(overlayarry.getString("top")), 100.0f);
            float right = this.originX + TextBuilder.percentOf(this.canvasWidth, Float.parseFloat(overlayarry.getString("right")), 100.0f);
            float bottom = this.originY + TextBuilder.percentOf(this.canvasHeight, Float.parseFloat(overlayarry.getString("bottom")), 100.0f);
            RectF frameRect = new RectF(left, top, right, bottom);
            float widthRect = frameRect.left;
            float heightRect = frameRect.top;
            float frameRectWidth = frameRect.width();
            float frameRectHeight = frameRect.height();
            byte[] decodedimg = Base64.decode(overlayarry.getString("img"), 1);
            Bitmap bitmapimg = BitmapFactory.decodeByteArray(decodedimg, 0, decodedimg.length);
            Drawable drawableResFrame = new BitmapDrawable(this.activity.getResources(), bitmapimg);
            this.activity.topStickers.addStickerInRect(new DrawableSticker(drawableResFrame, ""), right, bottom, left, top);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a masked shape element to shapeStickers. The frame and mask images are decoded first.
     * Content_type c adds one sticker showing the content composited through mask and frame.
     * Content_type i adds a tinted mask placeholder with a centred add icon above it. Any other
     * content_type adds nothing, and any exception skips the element.
     */
    public void addStickerFrame(JSONObject imagesobj) {
        try {
            Log.d("filters", "Shapes  " + this.canvasWidth + "...." + this.canvasWidth);
            float left = this.originX + TextBuilder.percentOf(this.canvasWidth, Float.parseFloat(imagesobj.getString("left")), 100.0f);
            float top = this.originY + TextBuilder.percentOf(this.canvasHeight, Float.parseFloat(imagesobj.getString("top")), 100.0f);
            float right = this.originX + TextBuilder.percentOf(this.canvasWidth, Float.parseFloat(imagesobj.getString("right")), 100.0f);
            float bottom = this.originY + TextBuilder.percentOf(this.canvasHeight, Float.parseFloat(imagesobj.getString("bottom")), 100.0f);
            Log.d("filters", "Value of left in drawStickers = " + left);
            Log.d("filters", "Value of top in drawStickers = " + top);
            Log.d("filters", "Value of right in drawStickers = " + right);
            Log.d("filters", "Value of bottom in drawStickers = " + bottom);
            RectF frameRect = new RectF(left, top, right, bottom);
            byte[] decodedframe = Base64.decode(imagesobj.getString("frame"), 1);
            Bitmap bitmapframe = BitmapFactory.decodeByteArray(decodedframe, 0, decodedframe.length);
            float widthRect = frameRect.left;
            float heightRect = frameRect.top;
            float frameRectWidth = frameRect.width();
            float frameRectHeight = frameRect.height();
            byte[] decodedmask = Base64.decode(imagesobj.getString("mask"), 1);
            Bitmap bitmapMask2 = BitmapFactory.decodeByteArray(decodedmask, 0, decodedmask.length);
            if (imagesobj.getString("content_type").equals("c")) {
                byte[] decodedcontentfill = Base64.decode(imagesobj.getString("content_fill"), 1);
                Bitmap contentBitmap = BitmapFactory.decodeByteArray(decodedcontentfill, 0, decodedcontentfill.length);
                // The composited result becomes the visible drawable. The separate frame, mask and
                // content bitmaps are handed to addShapeSticker along with it.
                Bitmap maskedBitmap = this.activity.applyMaskAndOverlay(contentBitmap, bitmapMask2, bitmapframe);
                Drawable drawableResmask = new BitmapDrawable(this.activity.getResources(), maskedBitmap);
                this.activity.shapeStickers.addShapeSticker(new DrawableSticker(drawableResmask, ""), right, bottom, left, top, bitmapframe, bitmapMask2, contentBitmap);
            } else if (imagesobj.getString("content_type").equals("i")) {
                byte[] decodedcontentfill2 = Base64.decode(imagesobj.getString("content_fill"), 1);
                Bitmap contentBitmap2 = BitmapFactory.decodeByteArray(decodedcontentfill2, 0, decodedcontentfill2.length);
                Bitmap maskedbitmap = this.activity.applyMaskAndOverlay(contentBitmap2, bitmapMask2, bitmapframe);
                // Icons are hidden and the border is shown while the two placeholder stickers are
                // added. The border is turned off again after the second one.
                this.activity.shapeStickers.setShowIcons(false);
                this.activity.shapeStickers.setShowBorder(true);
                // Here the visible drawable is the bare mask rather than the composited content,
                // so the slot shows the mask's shape.
                Drawable drawableResmask2 = new BitmapDrawable(this.activity.getResources(), bitmapMask2);
                this.activity.shapeStickers.addShapeSticker(new DrawableSticker(drawableResmask2, ""), right, bottom, left, top, bitmapframe, bitmapMask2, contentBitmap2);
                Bitmap iconBitMap = drawIconCentered(bitmapframe);
                Drawable drawableResIcon = new BitmapDrawable(this.activity.getResources(), iconBitMap);
                // Tint the mask placeholder that was just added
                Sticker iconsticker = this.activity.shapeStickers.getCurrentSticker();
                ((DrawableSticker) iconsticker).drawable.setColorFilter(this.activity.getResources().getColor(R.color.background_folder), PorterDuff.Mode.MULTIPLY);
                Drawable d = ((DrawableSticker) iconsticker).drawable;
                ((DrawableSticker) iconsticker).drawable = d.mutate();
                // The icon sticker shares the mask's rectangle and source bitmaps. It is added
                // second, so it is the later of the two stickers in the layer.
                this.activity.shapeStickers.addShapeSticker(new DrawableSticker(drawableResIcon, ""), right, bottom, left, top, bitmapframe, bitmapMask2, contentBitmap2);
                this.activity.shapeStickers.setShowBorder(false);
                // Once an image slot is placed, the other two sticker layers are locked.
                this.activity.simpleStickers.setLocked(true);
                this.activity.topStickers.setLocked(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a TextSticker view for one text element and registers it at index eventCount in
     * textItems and textTags. It applies font, size, style, fill, outline, shadow, alignment and
     * an optional background from the JSON, then fits the text size to the element rectangle and
     * positions the sticker. eventCount and selectedIndex point at the new sticker throughout, and
     * eventCount is advanced only at the end.
     */
    public void addTextSticker(JSONObject stickerreader) throws JSONException {
        // getLong drops any fractional part, so a rotate_angle of 12.7 becomes 12.0. shadow_radius
        // is read the same way.
        float rotation = stickerreader.getLong("rotate_angle");
        // Keeps the low 24 bits as six uppercase hex digits and drops alpha: 0xFF336699 gives
        // "336699". A # prefix is added later for Color.parseColor.
        String shadowcr = String.format("%06X", 0xFFFFFF & stickerreader.getInt("text_outline_color"));
        float shadowval = stickerreader.getLong("shadow_radius");
        Paint.Align textAlign = Paint.Align.LEFT;
        boolean underline = false;
        int typefaceStyle = 0;
        String text = stickerreader.getString("text");
        String fontname = stickerreader.getString("font");
        String filltype = stickerreader.getString("text_fill_type");
        String fillsrc2 = stickerreader.getString("text_fill").replace("#", "");
        // Converts the percentage to pixels and rounds before adding the origin: left 25 on an
        // 800-wide canvas with originX 40 gives 200 + 40 = 240.
        float left = Math.round(Float.parseFloat(stickerreader.getString("left")) * this.canvasWidth / 100.0f) + this.originX;
        float top = Math.round(Float.parseFloat(stickerreader.getString("top")) * this.canvasHeight / 100.0f) + this.originY;
        // Codes 0 to 2 map straight to Typeface NORMAL, BOLD and ITALIC, and 4 is BOLD_ITALIC.
        // Codes 3, 5, 6 and 7 are styles 0, 1, 2 and 3 with underline added.
        int styleCode = stickerreader.getInt("style");
        int align = stickerreader.getInt("align");
        // Split the template style code into a typeface style and an underline flag
        if (styleCode == 0) {
            typefaceStyle = 0;
        } else if (styleCode == 1) {
            typefaceStyle = 1;
        } else if (styleCode == 2) {
            typefaceStyle = 2;
        } else if (styleCode == 3) {
            typefaceStyle = 0;
            underline = true;
        } else if (styleCode == 4) {
            typefaceStyle = 3;
        } else if (styleCode == 5) {
            typefaceStyle = 1;
            underline = true;
        } else if (styleCode == 6) {
            typefaceStyle = 2;
            underline = true;
        } else if (styleCode != 7) {
            // Any code above 7, or any negative code, is passed through unchanged as the typeface
            // style and gets no underline.
            typefaceStyle = styleCode;
        } else {
            typefaceStyle = 3;
            underline = true;
        }
        // Align codes 1, 2 and 3 select left, centre and right. Any other value keeps the left
        // default.
        if (align == 1) {
            textAlign = Paint.Align.LEFT;
        } else if (align == 2) {
            textAlign = Paint.Align.CENTER;
        } else if (align == 3) {
            textAlign = Paint.Align.RIGHT;
        }
        // The new sticker fills its parent and is added to saveLayout before it is configured. Its
        // identifier is its slot index.
        this.activity.textItems[this.activity.eventCount] = new TextSticker(this.activity);
        this.activity.textItems[this.activity.eventCount].setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.activity.saveLayout.addView(this.activity.textItems[this.activity.eventCount]);
        this.activity.textItems[this.activity.eventCount].setIdentifier(this.activity.eventCount);
        this.activity.textItems[this.activity.eventCount].setFontpath(fontname);
        // An empty tag is inserted at the slot first and replaced by the trimmed text further
        // down, so textTags stays index-aligned with textItems.
        this.activity.textTags.add(this.activity.eventCount, "");
        this.activity.selectedIndex = this.activity.eventCount;
        // The asset font is applied with the style to the shared et_txt field, and the sticker
        // takes that field's resulting typeface. A missing asset font makes createFromAsset throw.
        EditText etsticker3 = (EditText) this.activity.findViewById(R.id.et_txt);
        Typeface fontsticker = Typeface.createFromAsset(this.activity.getAssets(), fontname);
        etsticker3.setTypeface(fontsticker, typefaceStyle);
        this.activity.textItems[this.activity.eventCount].setfontstyle(etsticker3.getTypeface());
        int fontsize = stickerreader.getInt("size");
        // selectedIndex was set equal to eventCount above, so from here on the two indices address
        // the same sticker.
        this.activity.textItems[this.activity.selectedIndex].getpaint().setTextSize(Math.round(fontsize));
        this.activity.textItems[this.activity.selectedIndex].rotation = rotation;
        boolean outlineallow = stickerreader.getBoolean("outlinechk");
        if (outlineallow) {
            // The outline is set only when outlinechk is true. It uses text_outline_color with
            // alpha discarded.
            this.activity.textItems[this.activity.selectedIndex].setStroke(Color.parseColor("#" + shadowcr), true);
        }
        if (filltype.equals("c")) {
            this.activity.textItems[this.activity.selectedIndex].setText_fill_type("c");
            this.activity.textItems[this.activity.selectedIndex].setText_fill("" + fillsrc2);
            // A colour fill reads text_fill as hex digits. The leading # was stripped earlier and
            // is added back here.
            this.activity.textItems[this.activity.eventCount].setTextColor(Color.parseColor("#" + fillsrc2));
        } else if (filltype.equals("i")) {
            // An image fill treats text_fill as the name of a drawable resource in this package
            // and paints the text with it as a clamped bitmap shader.
            int imgvalueres = this.activity.getResources().getIdentifier(fillsrc2, "drawable", this.activity.getPackageName());
            Bitmap txtbitmap = BitmapFactory.decodeResource(this.activity.getResources(), imgvalueres);
            BitmapShader shader = new BitmapShader(txtbitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.activity.textItems[this.activity.selectedIndex].setTextTexture(shader);
            this.activity.textItems[this.activity.selectedIndex].setText_fill_type("i");
            this.activity.textItems[this.activity.selectedIndex].setText_fill(fillsrc2);
        }
        if (shadowval > 0) {
            // The shadow is applied only for a positive radius. It is always black, with shadow_hr
            // and shadow_vr as its offsets.
            this.activity.textItems[this.activity.selectedIndex].setShadow(shadowval, Float.parseFloat(stickerreader.getString("shadow_hr")), Float.parseFloat(stickerreader.getString("shadow_vr")), Color.BLACK, true);
        }
        this.activity.textItems[this.activity.eventCount].setalignment(textAlign);
        if (underline) {
            this.activity.textItems[this.activity.eventCount].addUnderline();
            this.activity.textItems[this.activity.eventCount].setunderlineCheck(true);
        }
        // The bold and italic flags follow the final typeface style, so codes 4 and 7 set both.
        if (typefaceStyle == 1) {
            this.activity.textItems[this.activity.eventCount].setbold(true);
        } else if (typefaceStyle == 2) {
            this.activity.textItems[this.activity.eventCount].setitelic(true);
        } else if (typefaceStyle == 3) {
            this.activity.textItems[this.activity.eventCount].setbold(true);
            this.activity.textItems[this.activity.eventCount].setitelic(true);
        }
        boolean gradinet = stickerreader.getBoolean("bg_chk");
        if (gradinet) {
            if (stickerreader.getString("bg_contenttype").equals("c")) {
                // Solid colour background
                this.activity.textItems[this.activity.selectedIndex].setBg_img(false);
                this.activity.textItems[this.activity.selectedIndex].setBgColorChk(true);
                this.activity.textItems[this.activity.selectedIndex].setsolidcolorenable(true);
                // bg_fill is an integer colour reduced to six hex digits, like the outline colour.
                // Its alpha byte is ignored, and transparency comes from bg_alpha instead.
                String bgcolor = "#" + String.format("%06X", stickerreader.getInt("bg_fill") & 0xFFFFFF);
                this.activity.textItems[this.activity.selectedIndex].defaultColor = Color.parseColor(bgcolor);
                this.activity.textItems[this.activity.selectedIndex].setTxtbgRadiusProgress(stickerreader.getInt("bg_radius"));
                int per3 = stickerreader.getInt("bg_alpha");
                // bg_alpha is a transparency percentage, turned into a 0 to 255 alpha with integer
                // maths: 40 gives 255 - 10200 / 100 = 255 - 102 = 153.
                this.activity.textItems[this.activity.selectedIndex].alpha = 255 - (Math.round(per3) * 255) / 100;
                this.activity.textItems[this.activity.selectedIndex].setTxtbgAlphaProgress(stickerreader.getInt("bg_alpha"));
                int bg_offset_vr3 = stickerreader.getInt("bg_offset_vr");
                // Vertical padding is half the offset, rounded down by integer division: 30 gives
                // 15.
                this.activity.textItems[this.activity.selectedIndex].setVrPadding(((Math.round(bg_offset_vr3) * 50) / 100) + 0);
                this.activity.textItems[this.activity.selectedIndex].setTxtbgVrProgress(stickerreader.getInt("bg_offset_vr"));
                int bg_offset_hr3 = stickerreader.getInt("bg_offset_hr");
                // Horizontal padding is half the offset plus 20: 30 gives 15 + 20 = 35.
                this.activity.textItems[this.activity.selectedIndex].setHrPadding((((Math.round(bg_offset_hr3) * 50) / 100) + 0) + 20);
                this.activity.textItems[this.activity.selectedIndex].setTxtbgHrProgress(stickerreader.getInt("bg_offset_hr"));
                this.activity.textItems[this.activity.selectedIndex].setSolidColor(this.activity.textItems[this.activity.selectedIndex].defaultColor, this.activity.textItems[this.activity.selectedIndex].getTxtbgRadiusProgress(), this.activity.textItems[this.activity.selectedIndex].alpha);
            } else if (stickerreader.getString("bg_contenttype").equals("i")) {
                // Image background
                this.activity.textItems[this.activity.selectedIndex].setBgColorChk(false);
                this.activity.textItems[this.activity.selectedIndex].setBg_img(true);
                this.activity.textItems[this.activity.selectedIndex].setTxtbgRadiusProgress(stickerreader.getInt("bg_radius"));
                // The image background uses bg_radius for both corner radii.
                this.activity.textItems[this.activity.selectedIndex].cornerX = (float) this.activity.textItems[this.activity.selectedIndex].getTxtbgRadiusProgress();
                this.activity.textItems[this.activity.selectedIndex].cornerY = (float) this.activity.textItems[this.activity.selectedIndex].getTxtbgRadiusProgress();
                int per = stickerreader.getInt("bg_alpha");
                this.activity.textItems[this.activity.selectedIndex].alpha = 255 - (Math.round(per) * 255) / 100;
                this.activity.textItems[this.activity.selectedIndex].setTxtbgAlphaProgress(stickerreader.getInt("bg_alpha"));
                int bg_offset_vr = stickerreader.getInt("bg_offset_vr");
                this.activity.textItems[this.activity.selectedIndex].setVrPadding(((Math.round(bg_offset_vr) * 50) / 100) + 0);
                this.activity.textItems[this.activity.selectedIndex].setTxtbgVrProgress(stickerreader.getInt("bg_offset_vr"));
                int bg_offset_hr = stickerreader.getInt("bg_offset_hr");
                this.activity.textItems[this.activity.selectedIndex].setHrPadding((((Math.round(bg_offset_hr) * 50) / 100) + 0) + 20);
                this.activity.textItems[this.activity.selectedIndex].setTxtbgHrProgress(stickerreader.getInt("bg_offset_hr"));
                // For image backgrounds, bg_fill is an integer passed to setBgImage along with the
                // computed alpha, not a colour.
                this.activity.textItems[this.activity.selectedIndex].cancelIconRes = stickerreader.getInt("bg_fill");
                this.activity.textItems[this.activity.selectedIndex].setBgImage(this.activity.textItems[this.activity.selectedIndex].cancelIconRes, this.activity.textItems[this.activity.selectedIndex].alpha);
                this.activity.textItems[this.activity.selectedIndex].setbgimgenable(true);
            }
        }
        // The trimmed text is stored both on the sticker and in textTags at the same slot.
        String text3 = text.toString().trim();
        this.activity.textItems[this.activity.selectedIndex].setText(text3);
        this.activity.textTags.set(this.activity.selectedIndex, text3);
        Rect rectBef3 = new Rect();
        int leftrect = stickerreader.getInt("rectleft");
        int top3 = stickerreader.getInt("recttop");
        int right = stickerreader.getInt("rectright");
        int botom = stickerreader.getInt("rectbottom");
        // The target rectangle is scaled from the rect percentages by the canvas size, without
        // originX or originY. Only its width is used below.
        rectBef3.left = TextBuilder.percentOfInt(this.canvasWidth, leftrect, 100.0f);
        rectBef3.top = TextBuilder.percentOfInt(this.canvasHeight, top3, 100.0f);
        rectBef3.right = TextBuilder.percentOfInt(this.canvasWidth, right, 100.0f);
        rectBef3.bottom = TextBuilder.percentOfInt(this.canvasHeight, botom, 100.0f);
        Paint textsticker2 = this.activity.textItems[this.activity.selectedIndex].textPaint;
        float widthtextview2 = rectBef3.width();
        String etrttxt = this.activity.textItems[this.activity.selectedIndex].text;
        ArrayList<String> itemsArray4 = new ArrayList<>();
        itemsArray4.clear();
        // Lines are split on newline. An empty text still yields one empty line, so get(0) below
        // is always valid.
        String[] splited = etrttxt.split("\n");
        for (String sp : splited) {
            itemsArray4.add(sp);
        }
        // Find the longest line to fit the text into the template rectangle
        int letterwidth3 = itemsArray4.get(0).length();
        int indpos = 0;
        for (int i2 = 0; i2 < itemsArray4.size(); i2++) {
            // The longest line is chosen by character count, and ties keep the earliest line.
            if (itemsArray4.get(i2).length() > letterwidth3) {
                letterwidth3 = itemsArray4.get(i2).length();
                indpos = i2;
            }
        }
        String longest = itemsArray4.get(indpos);
        TextSticker selectedSticker = this.activity.textItems[this.activity.selectedIndex];
        float textwidth = textsticker2.getTextSize();
        textsticker2.setTextSize(textwidth);
        Rect boundspixel = new Rect();
        textsticker2.getTextBounds(longest, 0, longest.length(), boundspixel);
        // The size is scaled so the longest line's measured width matches the rectangle width:
        // size 40, measured 200 px and a 300 px rectangle give 40 * 300 / 200 = 60. A zero
        // measured width keeps the current size.
        selectedSticker.setTextSize(boundspixel.width() == 0 ? textwidth : (textwidth * widthtextview2) / boundspixel.width());
        // The position uses the pixel left and top computed at the start, cast to int.
        this.activity.textItems[this.activity.eventCount].setPositionHidden((int) left, (int) top, true);
        this.activity.textItems[this.activity.selectedIndex].invalidate();
        // Advancing the counter last reserves this slot, so the next text sticker takes the
        // following index.
        this.activity.eventCount++;
    }
}
