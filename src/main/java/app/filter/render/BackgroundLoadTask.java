/*
 * Loads a saved design's background on the UI thread, then schedules the sticker and text
 * overlays. onPreExecute decodes the first background entry through the renderer and copies its
 * size into the activity. doInBackground only posts an OverlayRunnable to the UI thread, which
 * reads the bitmap plus the sticker and text arrays held here.
 */
package app.filter.render;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundLoadTask extends AsyncTask<Void, Void, Void> {
    public final OverlayRenderer renderer;
    public final JSONArray backgroundItems;
    public final JSONArray stickerItems;
    public final JSONArray textItems;

    public BackgroundLoadTask(OverlayRenderer renderer, JSONArray backgrounditems, JSONArray stickerItems, JSONArray textItems) {
        this.renderer = renderer;
        this.backgroundItems = backgrounditems;
        this.stickerItems = stickerItems;
        this.textItems = textItems;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        JSONObject thisBackground = null;

        // An empty array throws here and leaves thisBackground null. loadBackground then fails
        // inside its own catch and returns null, so the size fields are not updated.
        try {
            /* Get the background detail - Only there is one */
            //getting background from the layout String
            thisBackground = backgroundItems.getJSONObject(0);
            Log.d("myfilters", "Background obj value -> "+ thisBackground.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        renderer.backgroundBitmap = renderer.loadBackground(thisBackground);
        if (renderer.backgroundBitmap != null) {
            renderer.activity.backgroundHeight = renderer.backgroundBitmap.getHeight();
            renderer.activity.backgroundWidth = renderer.backgroundBitmap.getWidth();
            renderer.activity.storyBitmap = renderer.backgroundBitmap;
            Log.d("myfilters", "Bitmap height is -> "+ renderer.backgroundBitmap.getHeight());
            Log.d("myfilters", "Bitmap Width is -> "+ renderer.backgroundBitmap.getWidth());
        }

    }

    @Override
    public Void doInBackground(Void... voids) {
        // Posting to the UI thread is needed because the runnable touches views.
        renderer.activity.runOnUiThread(new OverlayRunnable(this));


        return null;
    }

}
