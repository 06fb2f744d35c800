/*
 * Runs on the UI thread after the background loads. It fits the background bitmap into saveLayout
 * and stores the fitted size and centering offsets on the renderer. It then draws every sticker
 * entry and every text entry from the task, in that order. The loading dialog is dismissed whether
 * the entries finish or an exception stops them.
 */
package app.filter.render;

import android.util.Log;

import org.json.JSONObject;

public class OverlayRunnable implements Runnable {
    public final BackgroundLoadTask task;

    public OverlayRunnable(BackgroundLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // With no background bitmap the fit is skipped. The renderer keeps its previous offsets
        // and sizes, which are 0 if never set.
        if (task.renderer.backgroundBitmap != null) {

            task.renderer.offsetX = task.renderer.activity.backgroundImage.getX();
            task.renderer.offsetY = task.renderer.activity.backgroundImage.getY();

            task.renderer.viewWidth = task.renderer.activity.saveLayout.getMeasuredWidth();
            task.renderer.viewHeight = task.renderer.activity.saveLayout.getMeasuredHeight();

            float ah = task.renderer.activity.saveLayout.getHeight();
            float aw = task.renderer.activity.saveLayout.getWidth();

            float ih = task.renderer.backgroundBitmap.getHeight();
            float iw = task.renderer.backgroundBitmap.getWidth();

            // Fits by aspect ratio: a 1080x1920 layout and a 1080x1350 image give 1920*1080 >
            // 1080*1350, so ah = 1080 * 1350 / 1080 = 1350 and offsetY = (1920 - 1350) / 2 = 285.
            if (ah * iw <= aw * ih) {
                aw = ah * iw / ih;
            } else {
                ah = aw * ih / iw;
            }

            float offsetX = (task.renderer.viewWidth - aw) / 2;
            float offsetY = (task.renderer.viewHeight - ah) / 2;

            task.renderer.offsetX = offsetX;
            task.renderer.offsetY = offsetY;

            task.renderer.imageWidth = aw;
            task.renderer.imageHeight = ah;

            Log.d("JsonAsyncpath", "mh "+task.renderer.viewHeight+". mw "+ task.renderer.viewWidth);
            Log.d("JsonAsyncpath", "ah "+ah+". aw "+aw);
            Log.d("JsonAsyncpath", "ih "+ task.renderer.imageHeight+". iw "+ task.renderer.imageWidth);

        }

        try {  /* Get the stickers details from the layout String */

            // drawSticker catches its own errors, but an exception from addTextOverlay ends the
            // text loop early.
            if (task.stickerItems.length() > 0) {
                for (int stickerCount = 0; stickerCount < task.stickerItems.length(); stickerCount++) {
                    final JSONObject thisSticker = task.stickerItems.getJSONObject(stickerCount);
                    task.renderer.drawSticker(thisSticker); // Draw the sticker to the screen
                }
            }

            /* Get the Text details from the layout String */

            if (task.textItems.length() > 0) {
                for (int textCount = 0; textCount < task.textItems.length(); textCount++) {
                    final JSONObject thisText = task.textItems.getJSONObject(textCount);  // Add the text and Details
                    task.renderer.addTextOverlay(thisText);
                }
            }

            task.renderer.activity.loadingDialog.dismiss();
        } catch (Exception e) {
            task.renderer.activity.loadingDialog.dismiss();
            e.printStackTrace();
        }

    }
}
