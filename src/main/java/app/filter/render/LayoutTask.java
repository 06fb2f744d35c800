/*
 * Runs a layout in two steps on AsyncTask. onPreExecute, on the UI thread, decodes the first
 * background through StickerBuilder and records its size, the view position and the measured
 * layout size. doInBackground only posts a LayoutRunnable back to the UI thread, which reads this
 * task's arrays and shared state, so no view work happens on the worker thread.
 */
package app.filter.render;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutTask extends AsyncTask<Void, Void, Void> {
    public final StickerBuilder state;
    public final JSONArray shapes;
    public final JSONArray stickers;
    public final JSONArray objects;
    public final JSONArray backgrounds;

    public LayoutTask(StickerBuilder state, JSONArray backgrounds, JSONArray shapes, JSONArray stickers, JSONArray objects) {
        this.state = state;
        this.backgrounds = backgrounds;
        this.shapes = shapes;
        this.stickers = stickers;
        this.objects = objects;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // An empty backgrounds array leaves backgObj null, and that null is passed to
        // decodeBackground as it is. The size reads below assume decodeBackground returned a
        // bitmap.
        JSONObject backgObj = null;
        try {
            backgObj = backgrounds.getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The background is decoded on the UI thread before any layout runs. Its height goes into
        // backgroundHeight and its width into backgroundWidth.
        state.background = state.decodeBackground(backgObj);
        state.activity.backgroundHeight = state.background.getHeight();
        state.activity.backgroundWidth = state.background.getWidth();
        state.activity.storyBitmap = state.background;
        // These offsets are provisional; LayoutRunnable recomputes them from the fitted
        // background.
        state.offsetX = state.activity.backgroundImage.getX();
        state.offsetY = state.activity.backgroundImage.getY();
        state.viewWidth = state.activity.saveLayout.getMeasuredWidth();
        state.viewHeight = state.activity.saveLayout.getMeasuredHeight();
        Log.d("myfilters", "start X -> " + state.offsetX + "start y -> " + state.offsetY);
        Log.d("myfilters", "bitmap width -> " + state.activity.backgroundWidth + "*bitmap height -> " + state.activity.backgroundHeight);
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Returns at once, and the layout runs later when the UI thread takes the posted runnable.
        state.activity.runOnUiThread(new LayoutRunnable(this));
        return null;
    }

}
