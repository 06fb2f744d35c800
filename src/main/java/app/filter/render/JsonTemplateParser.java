/*
 * Reads a bundled template asset as JSON and stores its version on the owning TemplateManager. It
 * then hands the arrays from the first "template" entry to a builder chosen by that version.
 * Arrays are looked up through owner.templateKeys by position: 0 stickers, 1 shapes, 2 text, 3
 * background, and 4 top stickers, which only version 4 reads. Any exception while parsing or
 * dispatching is logged and swallowed, so nothing is rendered.
 */
package app.filter.render;

import android.util.Log;

import app.util.TextBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonTemplateParser implements Runnable {

    public final TemplateManager owner;
    public final String assetName;

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(owner.readAsset(assetName));
            try {
                // A missing or non-numeric "version" becomes 0, which routes to JsonLayoutBuilder.
                owner.version = Float.parseFloat(jsonObject.getString("version"));
            } catch (Exception e) {
                owner.version = 0.0f;
            }
            Log.d("myfilters", "Vesion Code Value  is -> " + owner.version);
            JSONArray jsonArray = jsonObject.getJSONArray("template");
            // All four arrays are read from the first template entry before dispatch, so a
            // template missing any of these keys throws and ends in the catch below with nothing
            // rendered, whatever its version.
            JSONArray stickerArray = jsonArray.getJSONObject(0).getJSONArray(owner.templateKeys[0]);
            JSONArray shapeArray = jsonArray.getJSONObject(0).getJSONArray(owner.templateKeys[1]);
            JSONArray textArray = jsonArray.getJSONObject(0).getJSONArray(owner.templateKeys[2]);
            JSONArray bkgArray = jsonArray.getJSONObject(0).getJSONArray(owner.templateKeys[3]);
            // Any value up to 1.0, negatives included, takes this branch. The rest are exact float
            // comparisons, so 2.0, 3.0 and 4.0 match, while values like 2.5 or 5 fall to the final
            // branch, which passes no sticker array.
            if (owner.version <= 1.0) {
                new JsonLayoutBuilder(owner.activity).startRenderTask(bkgArray, stickerArray, shapeArray, textArray);
            } else if (owner.version == 2.0) {
                new StickerBuilder(owner.activity).startRenderTask(bkgArray, stickerArray, shapeArray, textArray);
            } else if (owner.version == 3.0) {
                new ElementBuilder(owner.activity).startRenderTask(bkgArray, stickerArray, shapeArray, textArray);
            } else if (owner.version == 4.0) {
                JSONArray topStickerArray = jsonArray.getJSONObject(0).getJSONArray(owner.templateKeys[4]);
                new TemplateRenderer(owner.activity).startRenderTask(bkgArray, stickerArray, shapeArray, textArray, topStickerArray);
            } else {
                OverlayRenderer renderer = new OverlayRenderer(owner.activity);
                new BackgroundLoadTask(renderer, bkgArray, shapeArray, textArray).execute();
            }
        } catch (Exception e1) {
            Log.d("myfilters", TextBuilder.start("Error while parsing JSON ").append(e1.getMessage()).toString());
            e1.printStackTrace();
        }
    }

    public JsonTemplateParser(TemplateManager owner, String assetName) {
        this.owner = owner;
        this.assetName = assetName;
    }
}
