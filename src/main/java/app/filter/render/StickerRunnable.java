/*
 * Runs on the UI thread to fit the host's background inside the save layout, then adds every
 * shape, sticker and text entry in that order. The fit sets the host's imageWidth, imageHeight,
 * offsetX and offsetY, which the add methods use to convert percentage positions, so it must come
 * first.
 */
package app.filter.render;

import android.util.Log;

import org.json.JSONObject;

public class StickerRunnable implements Runnable{
    public final StickerLoadTask loadTask;

    public StickerRunnable(StickerLoadTask loadTask){
         this.loadTask=loadTask;
     }

    @Override
    public void run() {
        // Without a background the fit is skipped, and the host keeps whatever size and offsets it
        // already held.
        if (loadTask.host.background!=null){
            loadTask.host.offsetX=loadTask.host.activity.backgroundImage.getX();
            loadTask.host.offsetY=loadTask.host.activity.backgroundImage.getY();
            loadTask.host.containerWidth=loadTask.host.activity.saveLayout.getMeasuredWidth();
            loadTask.host.containerHeight=loadTask.host.activity.saveLayout.getMeasuredHeight();
            Log.d("filters","Json Async path"+ loadTask.host.containerHeight+"...."+loadTask.host.containerWidth);
            Log.d("filters",  "Satrt x " + loadTask.host.offsetX + "start y" + loadTask.host.offsetY);
            float layoutHeight = loadTask.host.activity.saveLayout.getHeight();
            float layoutWidth = loadTask.host.activity.saveLayout.getWidth();

            float bitmapHeight = loadTask.host.background.getHeight();
            float bitmapWidth = loadTask.host.background.getWidth();

            // Fit the bitmap inside the layout keeping its aspect ratio, then center it
            float r1 = layoutHeight * bitmapWidth;
            // Comparing cross products avoids division. For a 1080x1920 layout and a 1000x1000
            // bitmap, r1 = 1,920,000 exceeds r2 = 1,080,000, so the height becomes 1080 and the
            // width stays 1080.
            float r2 = layoutWidth * bitmapHeight;

            if (r1 <= r2) {
                layoutWidth = r1 / bitmapHeight;
            } else {
                layoutHeight = r2 / bitmapWidth;
            }
            float dWidth = loadTask.host.containerWidth - layoutWidth;
            float dHeight = loadTask.host.containerHeight - layoutHeight;

            // Centering replaces the view position read above. A 1080x1920 container holding a
            // 1080x1080 image gives offsets of 0 and 420.
            loadTask.host.offsetX=dWidth/2;
            loadTask.host.offsetY=dHeight/2;

            loadTask.host.imageWidth=layoutWidth;
            loadTask.host.imageHeight=layoutHeight;
            Log.d("filters", "Image width -> " + loadTask.host.imageWidth +
                    "Height -> " + loadTask.host.imageHeight);
        }

        // An exception from any entry stops the remaining entries, but the loading dialog is
        // dismissed either way.
        try {
            if (loadTask.shapes.length() > 0) {
                for (int i = 0; i < loadTask.shapes.length(); i++) {
                    JSONObject shapeObject=loadTask.shapes.getJSONObject(i);
                    loadTask.host.addShape(shapeObject);
                    Log.d("myfilters","Shape Objects"+shapeObject.toString());

                }
            }
            if (loadTask.stickers.length()>0){
                for (int i = 0; i < loadTask.stickers.length(); i++) {
                    JSONObject imageObject=loadTask.stickers.getJSONObject(i);
                    loadTask.host.addImage(imageObject);
                }

            }
            if (loadTask.texts.length()>0){
                for (int i = 0; i < loadTask.texts.length(); i++) {
                    JSONObject  textObject= loadTask.texts.getJSONObject(i);
                    loadTask.host.addText(textObject);
                    Log.d("myfilters","Objectstext:"+textObject.toString());

                }

            }
             loadTask.host.activity.loadingDialog.dismiss();
        } catch (Exception e) {
            loadTask.host.activity.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }


}
