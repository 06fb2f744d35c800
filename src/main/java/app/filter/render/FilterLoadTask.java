/*
 * Drives template rendering for a TemplateRenderer on an AsyncTask. onPreExecute, on the UI
 * thread, loads the first background and copies its size plus the view and layout geometry into
 * the activity and renderer. doInBackground only posts a LayoutRunnable2 back to the UI thread,
 * which reads the shape, image, text and sticker arrays kept in these fields.
 */
package app.filter.render;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterLoadTask extends AsyncTask<Void, Void, Void> {
    public final TemplateRenderer renderer;
    public final JSONArray backgrounds;
    public final JSONArray         shapes;
    public final JSONArray images;
    public final JSONArray texts;
    public final JSONArray         stickers;

    public FilterLoadTask(TemplateRenderer renderer, JSONArray backgrounds, JSONArray shapes, JSONArray images, JSONArray texts, JSONArray stickers) {
        this.renderer = renderer;
        this.backgrounds = backgrounds;
        this.shapes = shapes;
        this.images = images;
        this.texts = texts;
        this.stickers = stickers;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();


        // An empty or invalid backgrounds array leaves jsonObject null, and that null is passed on
        // to loadBackground.
        JSONObject jsonObject = null;
        try {
            jsonObject = backgrounds.getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // getHeight and getWidth below are called on the result without a check.
        renderer.backgroundBitmap = renderer.loadBackground(jsonObject);


        // backgroundHeight receives the height and backgroundWidth the width.
        renderer.activity.backgroundHeight= renderer.backgroundBitmap.getHeight();
        renderer.activity.backgroundWidth= renderer.backgroundBitmap.getWidth();
        renderer.activity.storyBitmap = renderer.backgroundBitmap;
        // These origin and container values are provisional; LayoutRunnable2 recomputes them when
        // it runs.
        renderer. originX = renderer.activity.backgroundImage.getX();
        renderer. originY = renderer.activity.backgroundImage.getY();
        renderer. containerWidth = renderer.activity.saveLayout.getMeasuredWidth();
        renderer. containerHeight = renderer.activity.saveLayout.getMeasuredHeight();
        Log.d("myfilters", "start X -> " + renderer.originX + "start y -> " + renderer.originY);
        Log.d("myfilters", "bitmap width -> " + renderer.activity.backgroundWidth + "*bitmap height -> " + renderer.activity.backgroundHeight);


    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The background thread does no rendering itself; all view work runs later on the UI
        // thread.
        renderer.activity.runOnUiThread(new LayoutRunnable2(this));
        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);


    }
}
