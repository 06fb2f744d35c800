/*
 * Runs on the UI thread to lay out a template: it fits the background bitmap inside saveLayout,
 * keeping its aspect ratio, and stores the fitted size and centring origin on the renderer. Then
 * it feeds every shape, image, text and sticker JSON object, in that order, to the matching
 * renderer method. All items share one try block, and the loading dialog is dismissed whether it
 * succeeds or fails.
 */
package app.filter.render;

import android.graphics.Bitmap;
import android.util.Log;

import org.json.JSONObject;

public class LayoutRunnable2 implements Runnable {

    public final FilterLoadTask filterLoadTask;

    public LayoutRunnable2(FilterLoadTask filterLoadTask) {
        this.filterLoadTask = filterLoadTask;
    }

    @Override
    public void run() {

        TemplateRenderer renderer = filterLoadTask.renderer;
        Bitmap backgroundBitmap = renderer.backgroundBitmap;

        // With no background bitmap the fitting is skipped and the origin and size fields keep
        // their earlier values.
        if (backgroundBitmap != null) {
            renderer.originX = renderer.activity.backgroundImage.getX();
            renderer.originY = renderer.activity.backgroundImage.getY();
            // The layout's measured width and height are the container size below.
            renderer.containerWidth = renderer.activity.saveLayout.getMeasuredWidth();
            renderer.containerHeight = renderer.activity.saveLayout.getMeasuredHeight();
            Log.d("filters", "Json Async path" + renderer.containerHeight + "...." + renderer.containerWidth);
            Log.d("filters", "Satrt x " + renderer.originX + "" + "start y" + renderer.originY);


            float drawableHeight = renderer.activity.saveLayout.getHeight();
            float drawableWidth = renderer.activity.saveLayout.getWidth();
            float bitmapHeight = backgroundBitmap.getHeight();
            float bitmapWidth = backgroundBitmap.getWidth();
            // Cross-multiplied aspect ratios: comparing layoutH*bitmapW with layoutW*bitmapH
            // avoids division when deciding which side limits the fit.
            float heightRatio = drawableHeight * bitmapWidth;
            float widthRatio = drawableWidth * bitmapHeight;

            // E.g. layout 1080x1920 and bitmap 1000x1000: 1.92e6 > 1.08e6, so the height shrinks
            // to 1080 and the fitted area is 1080x1080.
            if (heightRatio <= widthRatio) {
                drawableWidth = heightRatio / bitmapHeight;
            } else {
                drawableHeight = widthRatio / bitmapWidth;
            }

            // The origin centres the fitted area in the measured container, replacing the view
            // position read above; with a 1080x1920 container the example gives (0, 420).
            float dCx = (renderer.containerWidth - drawableWidth);
            float dCy = (renderer.containerHeight - drawableHeight);

            renderer.originX = dCx / 2.0f;
            renderer.originY = dCy / 2.0f;
            renderer.canvasWidth = drawableWidth;
            renderer.canvasHeight = drawableHeight;

            Log.d("filters", "Image width -> " + renderer.canvasWidth + "Height -> " + renderer.canvasHeight);

        }


        // An exception on any item stops all remaining items, including those in later arrays.
        try{
            if(filterLoadTask.shapes.length()>0) {

                for (int index = 0; index < filterLoadTask.shapes.length(); index++) {
                    JSONObject jsonObject = filterLoadTask.shapes.getJSONObject(index);

                    filterLoadTask.renderer. addStickerFrame(jsonObject);

                    Log.d("myfilters", "Shape Objects" + jsonObject.toString());

                }
            }

        if(filterLoadTask.images.length()>0) {

            for (int index = 0; index < filterLoadTask.images.length(); index++) {
                JSONObject jsonObject = filterLoadTask.images.getJSONObject(index);
                filterLoadTask.renderer.addImageSticker(jsonObject);
            }
        }

        if(filterLoadTask.texts.length()>0) {
            for (int index = 0; index < filterLoadTask.texts.length(); index++) {
                JSONObject jsonObject = filterLoadTask.texts.getJSONObject(index);
                filterLoadTask.renderer.addTextSticker(jsonObject);
                Log.d("myfilters", "Objectstext:" + jsonObject.toString());

            }
        }

        if(filterLoadTask.stickers.length()>0) {
            for (int index = 0; index < filterLoadTask.stickers.length(); index++) {
                JSONObject jsonObject = filterLoadTask.stickers.getJSONObject(index);
                filterLoadTask.renderer.addOverlayImage(jsonObject);
                Log.d("myfilters", "Objectstop sticker:" + jsonObject.toString());
            }
        }
            // The dialog is dismissed here on success and in the catch on failure.
            renderer.activity.loadingDialog.dismiss();

          }catch (Exception e){
            renderer.activity.loadingDialog.dismiss();

            e.printStackTrace();
        }
    }
    }
