/*
 * Lays out a LayoutTask's items on the UI thread. When a background bitmap is present it fits that
 * bitmap inside saveLayout at its aspect ratio, centers it and writes the offsets and fitted size
 * into the shared StickerBuilder state; then it adds shapes, then images, then text objects
 * through that state, and dismisses the loading dialog whether or not that throws.
 */
package app.filter.render;

import android.graphics.Bitmap;
import android.util.Log;

import org.json.JSONObject;

/**
 * Posted by LayoutTask.doInBackground through runOnUiThread, so run executes on the UI thread.
 */
public class LayoutRunnable implements Runnable {
    public final LayoutTask task;

    public LayoutRunnable(LayoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Bitmap bitmap = task.state.background;
        if (bitmap != null) {
            task.state.offsetX = task.state.activity.backgroundImage.getX();
            task.state.offsetY = task.state.activity.backgroundImage.getY();
            task.state.viewWidth = task.state.activity.saveLayout.getMeasuredWidth();
            task.state.viewHeight = task.state.activity.saveLayout.getMeasuredHeight();
            Log.d("JsonAsyncpath", task.state.viewHeight + "...." + task.state.viewWidth);
            float ivHeight = task.state.activity.saveLayout.getHeight();
            float ivWidth = task.state.activity.saveLayout.getWidth();
            float imageHeight = bitmap.getHeight();
            float imageWidth = bitmap.getWidth();
            // Cross-multiplying compares the two aspect ratios without dividing. For a 1080x1920
            // layout and a 1000x1000 image, 1920000 <= 1080000 is false, so width stays 1080 and
            // height becomes 1080 * 1000 / 1000 = 1080.
            if ((ivHeight * imageWidth) <= (ivWidth * imageHeight)) {
                ivWidth = (ivHeight * imageWidth) / imageHeight;
            } else {
                ivHeight = (ivWidth * imageHeight) / imageWidth;
            }
            float w = task.state.viewWidth - ivWidth;
            float h = task.state.viewHeight - ivHeight;
            // Half the spare space on each axis centers the fitted image; the 1080x1080 fit in a
            // 1080x1920 view gives offsetX 0 and offsetY 420.
            task.state.offsetX = w / 2;
            task.state.offsetY = h / 2;
            task.state.imageWidth = ivWidth;
            task.state.imageHeight = ivHeight;
        }

        // One try covers all three loops, so the first failing item skips every item after it, and
        // the dialog is still dismissed in the catch.
        try {

            if (task.shapes.length() > 0) {
                for (int i = 0; i < task.shapes.length(); ++i) {
                    JSONObject stickerObj = task.shapes.getJSONObject(i);
                    task.state.addShape(stickerObj);
                    Log.d("myfilters", "shape: object " + stickerObj.toString());
                }
            }
            if (task.stickers.length() > 0) {
                for (int i = 0; i < task.stickers.length(); ++i) {
                    JSONObject stickerObj = task.stickers.getJSONObject(i);
                    task.state.addImage(stickerObj);
                    Log.d("myfilters", "Objects  => sticker:" + stickerObj.toString());
                }
            }
            if (task.objects.length() > 0) {
                for (int i = 0; i < task.objects.length(); ++i) {
                    JSONObject textObj = task.objects.getJSONObject(i);
                    task.state.addTextSticker(textObj);
                }
            }

            task.state.activity.loadingDialog.dismiss();
        } catch (Exception e) {
            task.state.activity.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }
}
