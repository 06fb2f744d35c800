/*
 * Loads the background and lays out all elements for its host. onPreExecute runs on the UI thread:
 * it decodes the first background entry, records its size and bitmap on the activity, and reads
 * the container's position and measured size. doInBackground does no work itself and only posts a
 * StickerRunnable back to the UI thread, where views may be changed.
 */
package app.filter.render;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerLoadTask extends AsyncTask<Void, JSONObject, Void> {

    public final ElementBuilder host;
    public final JSONArray backgrounds;
    public final JSONArray shapes;
    public final JSONArray stickers;
    public final JSONArray texts;
    public StickerLoadTask(ElementBuilder host,JSONArray backgrounds,JSONArray shapes,JSONArray stickers,JSONArray texts){
        this.host=host;
        this.backgrounds=backgrounds;
        this.shapes=shapes;
        this.stickers=stickers;
        this.texts=texts;
    }
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // If the first entry cannot be read, null is passed on to loadBackground.
        JSONObject backobject = null;
        try {
            backobject = backgrounds.getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // storyBitmap shares the decoded background, and its height and width are also stored in
        // backgroundHeight and backgroundWidth.
        host.background=host.loadBackground(backobject);
        host.activity.backgroundHeight = host.background.getHeight();
        host.activity.backgroundWidth = host.background.getWidth();
        host.activity.storyBitmap=host.background;
        host.offsetX=host.activity.backgroundImage.getX();
        host.offsetY=host.activity.backgroundImage.getY();
        host.containerWidth=host.activity.saveLayout.getMeasuredWidth();

        host.containerHeight=host.activity.saveLayout.getMeasuredHeight();
        Log.d("myfilters", "start X -> " + host.offsetX + "start y -> " + host.offsetY);
        Log.d("myfilters", "bitmap width -> " + host.activity.backgroundWidth + "*" + "bitmap height -> " + host.activity.backgroundHeight);
    }

    @Override
    public Void doInBackground(Void... voids) {
           // Element building touches views, so it is queued on the UI thread instead of running
           // on this worker thread.
           host.activity.runOnUiThread(new StickerRunnable(this));
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
    }
}
