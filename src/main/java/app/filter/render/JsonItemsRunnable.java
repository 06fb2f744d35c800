/*
 * Fits a background bitmap into the save layout and then places JSON text and sticker entries
 * through a JsonLayoutBuilder, on whichever thread runs it. The fit step writes offset and content
 * size fields on the builder before any add call runs. The loading dialog is dismissed once,
 * whether the loops finish or throw.
 */
package app.filter.render;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonItemsRunnable implements Runnable {
    public final JsonLayoutBuilder renderer;
    public final JSONArray textItems;
    public final JSONArray stickerItems;

    public JsonItemsRunnable(JsonLayoutBuilder renderer, JSONArray textItems, JSONArray stickerItems) {
        this.renderer = renderer;
        this.textItems = textItems;
        this.stickerItems = stickerItems;
    }

    @Override
    public void run() {
        if (renderer.background != null) {

            renderer.offsetX = renderer.activity.backgroundImage.getX();
            renderer.offsetY = renderer.activity.backgroundImage.getY();

            renderer.containerWidth = renderer.activity.saveLayout.getMeasuredWidth();
            renderer.containerHeight = renderer.activity.saveLayout.getMeasuredHeight();

            Log.d("JsonAsyncpath", renderer.containerHeight+"...."+renderer.containerWidth);

            float ah = renderer.activity.saveLayout.getHeight();
            float aw = renderer.activity.saveLayout.getWidth();

            float ih = renderer.background.getHeight();
            float iw = renderer.background.getWidth();

            // Keeps the background's aspect ratio inside the layout. With a 1080x1920 layout and a
            // 1000x1000 image, ah*iw is 1,920,000 and aw*ih is 1,080,000, so ah becomes 1080 and
            // the width stays 1080.
            if (ah * iw <= aw * ih) {
                aw = ah * iw / ih;
            } else {
                ah = aw * ih / iw;
            }

            // Centers the fitted area; in that example offsetY is (1920 - 1080) / 2 = 420 and
            // offsetX is 0.
            float offsetX = (renderer.containerWidth - aw) / 2;
            float offsetY = (renderer.containerHeight - ah) / 2;

            renderer.offsetX = offsetX;
            renderer.offsetY = offsetY;

            renderer.contentWidth = aw;
            renderer.contentHeight = ah;

            Log.d("JsonAsyncpath", "mh "+renderer.containerHeight+". mw "+ renderer.containerWidth);
            Log.d("JsonAsyncpath", "ah "+ah+". aw "+aw);
            Log.d("JsonAsyncpath", "ih "+ renderer.contentHeight+". iw "+ renderer.contentWidth);

        }

        try {  /* Get the stickers details from the layout String */

            // Entries of textItems go to addSticker and entries of stickerItems go to addText, in
            // that order.
            if (textItems.length() > 0) {
                for (int stickerCount = 0; stickerCount < textItems.length(); stickerCount++) {
                    final JSONObject thisSticker = textItems.getJSONObject(stickerCount);
                    renderer.addSticker(thisSticker); // Draw the sticker to the screen
                }
            }



            /* Get the Text details from the layout String */

            if (stickerItems.length() > 0) {
                for (int textCount = 0; textCount < stickerItems.length(); textCount++) {
                    final JSONObject thisText = stickerItems.getJSONObject(textCount);  // Add the text and Details
                    renderer.addText(thisText);
                }
            }

            // An exception from any one entry skips the rest of both loops, but the dialog still
            // closes.
            renderer.activity.loadingDialog.dismiss();
        } catch (Exception e) {
            renderer.activity.loadingDialog.dismiss();
            e.printStackTrace();
        }

    }
}
