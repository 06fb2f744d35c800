/*
 * Serializes the editor's current story into a JSON template file under external storage. The
 * constructor works out where the fitted background bitmap sits inside its view, as offsets plus a
 * displayed size. saveTemplate then expresses every sticker, shape and text position as a
 * percentage of that displayed image. The output is a root object holding "version" and a
 * single-element "template" array with bkg, stickers, shapes and textviews arrays. The background
 * view has to be laid out before construction, since its measured sizes feed every percentage.
 */
package app.filter.render;

import android.graphics.Matrix;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.xiaopo.flying.sticker.Sticker;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.overlay.text.TextSticker;
import app.util.TextBuilder;

public class TemplateSaver {
    /**
     * Set by saveTemplate to the file it writes; stays null until then.
     */
    public File savedFile;
    public Processing_Activity activity;
    public File storageDir = Environment.getExternalStorageDirectory();

    /**
     * Only four keys, so saved templates carry no top_stickers array; their order matches the
     * first four of TemplateManager.templateKeys.
     */
    public String[] templateKeys = new String[]{"stickers", "shapes", "textviews", "bkg"};
    /**
     * Measured size of the background view in pixels, used to centre the fitted image.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Left and top margins of the displayed image inside the view, subtracted from positions
     * before they become percentages.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Displayed size of the fitted bitmap in view pixels; it divides every percentage, so zero
     * here makes them infinite or NaN.
     */
    public float imageWidth;
    public float imageHeight;

    /**
     * Works out the rectangle the bitmap occupies inside backgroundImage, assuming it is fitted
     * and centred. backgroundHeight and backgroundWidth are used as bitmap height and width.
     */
    public TemplateSaver(Processing_Activity activity) {
        String[] shortKeys = new String[]{"stk", "shp", "tv", "bg"};
        this.activity = activity;
        this.offsetX = activity.backgroundImage.getX();
        this.offsetY = activity.backgroundImage.getY();
        this.viewWidth = activity.backgroundImage.getMeasuredWidth();
        this.viewHeight = activity.backgroundImage.getMeasuredHeight();
        float height = (float) activity.backgroundImage.getHeight();
        float width = (float) activity.backgroundImage.getWidth();
        float ImageHeight = (float) activity.backgroundHeight;
        float ImageWidth = (float) activity.backgroundWidth;
        Log.d("myfilters", TextBuilder.start("bitmap height ->").append(this.activity.backgroundHeight).toString());
        Log.d("myfilters", "bitmap width ->" + this.activity.backgroundWidth);
        // Fit the bitmap's aspect ratio into the view to get the displayed image size
        float fittedHeight = height * ImageWidth;
        float fittedWidth = width * ImageHeight;
        if (fittedHeight <= fittedWidth) {
            width = fittedHeight / ImageHeight;
        } else {
            height = fittedWidth / ImageWidth;
        }
        // Leftover space is split evenly because the image is centred; in the example above, with
        // a 1080-wide view, offsetY = (1920 - 1080) / 2 = 420 and offsetX = 0.
        float horizontalSpace = ((float) this.viewWidth) - width;
        float verticalSpace = ((float) this.viewHeight) - height;
        this.offsetX = horizontalSpace / 2.0f;
        this.offsetY = verticalSpace / 2.0f;
        this.imageWidth = width;
        this.imageHeight = height;
        Log.d("myfilters", TextBuilder.start("Image height ->").append(this.imageWidth).toString());
        TextBuilder.appendAndLog(new StringBuilder().append("Image width ->"), this.imageHeight, "myfilters");
    }

    /**
     * Writes My_Story_Maker/Json/<str>.json, the folder loadDeviceTemplate reads from, replacing
     * any file of that name. JSON errors are only logged, write errors also show a "Not Saved"
     * toast, and success shows nothing.
     */
    public void saveTemplate(String str) {
        try {
            JSONObject root = new JSONObject();
            JSONArray templateArray = new JSONArray();
            JSONObject templateObject = new JSONObject();
            JSONArray bkgArray = new JSONArray();
            JSONObject bkgObject = new JSONObject();
            // The background is one object whose bkg value is the activity's base64 encoding of
            // the story image.
            bkgObject.put("bkg", this.activity.encodeStoryBase64());
            bkgArray.put(bkgObject);
            templateObject.put(this.templateKeys[3], bkgArray);
            JSONArray stickerArray = new JSONArray();
            JSONArray shapeArray = new JSONArray();
            // Null stickers are skipped, so the array can be shorter than the list and no index is
            // recorded for stickers.
            for (int i = 0; i < this.activity.simpleStickers.stickers.size(); i++) {
                Log.d("myfilters", "Stickers asize is -> " + this.activity.simpleStickers.stickers.size());
                Sticker sticker = this.activity.simpleStickers.stickers.get(i);
                if (sticker != null) {
                    JSONObject stickerJson = new JSONObject();
                    float[] values = new float[9];
                    Matrix matrix = sticker.getMatrix();
                    matrix.getValues(values);
                    // Matrix value indices: 2 and 5 are the x and y translation, and 0 and 4 are
                    // the x and y scale entries; rotation is saved separately under angle.
                    float x = values[2];
                    float y = values[5];
                    float scaledWidth = values[0] * ((float) sticker.getDrawable().getIntrinsicWidth());
                    float scaledHeight = values[4] * ((float) sticker.getDrawable().getIntrinsicHeight());
                    // Edges become percentages of the displayed image, stored as strings. For
                    // example, with offsetX 0 and imageWidth 1080, x = 540 gives left "50.0".
                    // Right and bottom add the drawable's intrinsic size times the scale entry.
                    stickerJson.put("left", "" + (100.0f * (x - this.offsetX)) / this.imageWidth);
                    stickerJson.put("top", "" + (100.0f * (y - this.offsetY)) / this.imageHeight);
                    stickerJson.put("right", "" + (100.0f * (x + scaledWidth - this.offsetX)) / this.imageWidth);
                    stickerJson.put("bottom", "" + (100.0f * (y + scaledHeight - this.offsetY)) / this.imageHeight);
                    stickerJson.put("img", sticker.encodeSticker(sticker));
                    stickerJson.put("angle", "" + sticker.getMatrixAngle(matrix));
                    stickerArray.put(stickerJson);
                    Log.d("myfilters", "JsonObject of sticker " + 0 + "");
                    Log.d("myfilters", "Getting sticker is not null");
                } else {
                    Log.d("myfilters", "Getting sticker is null");
                }
            }
            for (int i = 0; i < this.activity.shapeStickers.stickers.size(); i++) {
                Log.d("myfilters", "Shape sizes are -> " + this.activity.shapeStickers.stickers.size());
                Sticker shape = this.activity.shapeStickers.stickers.get(i);
                if (shape != null) {
                    JSONObject shapeJson = new JSONObject();
                    float[] values = new float[9];
                    Matrix matrix = shape.getMatrix();
                    matrix.getValues(values);
                    float x = values[2];
                    float y = values[5];
                    float scaledWidth = values[0] * ((float) shape.getDrawable().getIntrinsicWidth());
                    float scaledHeight = values[4] * ((float) shape.getDrawable().getIntrinsicHeight());
                    // Named from the list index, so skipped null entries leave gaps such as shp0
                    // followed by shp2.
                    shapeJson.put("name", "shp" + i);
                    shapeJson.put("left", "" + (100.0f * (x - this.offsetX)) / this.imageWidth);
                    shapeJson.put("top", "" + (100.0f * (y - this.offsetY)) / this.imageHeight);
                    shapeJson.put("right", "" + (100.0f * (x + scaledWidth - this.offsetX)) / this.imageWidth);
                    shapeJson.put("bottom", "" + (100.0f * (y + scaledHeight - this.offsetY)) / this.imageHeight);
                    shapeJson.put("angle", "" + shape.getMatrixAngle(matrix));
                    shapeJson.put("mask", shape.encodeImage(shape.getMask()));
                    // Always "i", with content_fill saved as an encoded image.
                    shapeJson.put("content_type", "i");
                    shapeJson.put("content_fill", shape.encodeImage(shape.getContentFill()));
                    shapeJson.put("frame", shape.encodeImage(shape.getFrame()));
                    shapeArray.put(shapeJson);
                    Log.d("myfilters", "JsonObject of shape " + 0 + "");
                }
            }
            templateObject.put(this.templateKeys[0], stickerArray);
            templateObject.put(this.templateKeys[1], shapeArray);
            JSONArray textArray = new JSONArray();
            // Text items 0 to eventCount-1 are written unless their index appears in
            // selectionHistory. skippedIndex only matters when it equals the current i, so it is
            // never reset: with history [2], i = 2 is skipped and i = 3 is written because
            // skippedIndex stays 2.
            int skippedIndex = -1;
            for (int i = 0; i < this.activity.eventCount; i++) {
                for (int j = 0; j < this.activity.selectionHistory.size(); j++) {
                    if (this.activity.selectionHistory.get(j).intValue() == i) {
                        skippedIndex = i;
                    }
                }
                if (skippedIndex != i) {
                    JSONObject textJson = new JSONObject();
                    // Every index below eventCount that is not in selectionHistory must hold a
                    // TextSticker here, or the getters below throw.
                    TextSticker textSticker = this.activity.textItems[i];
                    textJson.put("text", textSticker.gettext());
                    textJson.put("text_fill_type", textSticker.getText_fill_type());
                    textJson.put("text_fill", textSticker.getText_fill());
                    textJson.put("outlinechk", textSticker.isStroke());
                    textJson.put("text_outline_color", textSticker.outlinePaint.getColor());
                    textJson.put("font", textSticker.getFontpath());
                    textJson.put("style", textSticker.getStyle());
                    textJson.put("size", textSticker.getpaint().getTextSize());
                    textJson.put("scale", textSticker.getmScale());
                    // Rect edges are divided by the image size without subtracting the offsets,
                    // while top and left below do subtract them.
                    textJson.put("recttop", (textSticker.getTextRect().top * 100.0f) / this.imageHeight);
                    textJson.put("rectbottom", (textSticker.getTextRect().bottom * 100.0f) / this.imageHeight);
                    textJson.put("rectleft", (textSticker.getTextRect().left * 100.0f) / this.imageWidth);
                    textJson.put("rectright", (textSticker.getTextRect().right * 100.0f) / this.imageWidth);
                    textJson.put("rotate_angle", textSticker.getmRotateAngle());
                    textJson.put("top", (100.0f * (textSticker.getTop_value() - this.offsetY)) / this.imageHeight);
                    textJson.put("left", (100.0f * (textSticker.getLeft_value() - this.offsetX)) / this.imageWidth);
                    textJson.put("align", textSticker.getAlign());
                    textJson.put("shadow_radius", textSticker.getShadowRadius());
                    // Shadow offsets are written as strings and the radius as a number.
                    textJson.put("shadow_hr", "" + textSticker.getShadowDx());
                    textJson.put("shadow_vr", "" + textSticker.getShadowDy());
                    // There are three background cases. Colour only gives type "c" with
                    // defaultColor, image only gives type "i" with cancelIconRes, and neither
                    // gives false with zeros. When both flags are set, no branch matches and the
                    // three bg keys are left out.
                    if (textSticker.isBgColorChecked() && !textSticker.isBgImage()) {
                        textJson.put("bg_chk", true);
                        textJson.put("bg_contenttype", "c");
                        textJson.put("bg_fill", textSticker.defaultColor);
                    } else if (!textSticker.isBgColorChecked() && textSticker.isBgImage()) {
                        textJson.put("bg_chk", true);
                        textJson.put("bg_contenttype", "i");
                        textJson.put("bg_fill", textSticker.cancelIconRes);
                    } else if (!(textSticker.isBgColorChecked() || textSticker.isBgImage())) {
                        textJson.put("bg_chk", false);
                        textJson.put("bg_contenttype", 0);
                        textJson.put("bg_fill", 0);
                    }
                    // These four progress values are written in every case, whatever the
                    // background type.
                    textJson.put("bg_radius", textSticker.getTxtbgRadiusProgress());
                    textJson.put("bg_alpha", textSticker.getTxtbgAlphaProgress());
                    textJson.put("bg_offset_vr", textSticker.getTxtbgVrProgress());
                    textJson.put("bg_offset_hr", textSticker.getTxtbgHrProgress());
                    textArray.put(textJson);
                }
            }
            templateObject.put(this.templateKeys[2], textArray);
            templateArray.put(templateObject);
            root.put("template", templateArray);
            // Written as an int; TemplateLoader reads it back as 2.0 and uses StickerBuilder.
            root.put("version", 2);
            // The leading slash still makes this a child of storageDir; the folder is created when
            // it does not exist yet.
            File file = new File(this.storageDir, "/My_Story_Maker/Json");
            if (!file.exists()) {
                file.mkdirs();
            }
            this.savedFile = new File(file, "/" + str + ".json");
            try (FileWriter fileWriter = new FileWriter(this.savedFile)) {
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(root.toString());
                // Closing the buffered writer flushes the JSON into the file; closing only
                // fileWriter could leave the content in the buffer.
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.activity, "Not Saved", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
