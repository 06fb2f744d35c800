/*
 * Sticker operation listener for Processing_Activity. A double tap pops the activity's fragment
 * back stack; a click copies the sticker's mask and frame bitmaps and its on-screen size into the
 * activity, then opens the crop screen locked to the sticker's aspect ratio. The other callbacks
 * do nothing. The crop result returns to the activity under request code 203.
 */
package app.album.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

public class StickerCropListener implements StickerView.OnStickerOperationListener {


    private final Processing_Activity activity;

    public StickerCropListener(Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {

    }

    @Override
    public void onStickerDeleted(Sticker sticker) {

    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        Log.d("myfilters", "shape sticker is double clcicked");
        // Popping removes only the top entry of the back stack; if the stack is empty nothing
        // changes.
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(Sticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {

    }

    @Override
    public void onStickerClicked(Sticker sticker) {

        Log.d("myfilters","shape sticker is clcicked");

        // These fields are written on the activity before the cropper starts, so they stay set
        // while the crop screen is open.
        activity.maskBitmap =sticker.mask;
        Bitmap bitmap =sticker.contentFill;
        activity.overlayBitmap =sticker.frame;

        Log.d(Processing_Activity.getLogTag(activity),"TOP -> "+sticker.getMappedBound().top);
        Log.d(Processing_Activity.getLogTag(activity),"Right -> "+sticker.getMappedBound().right);
        Log.d(Processing_Activity.getLogTag(activity),"width -> "+sticker.getMappedBound().width());
        Log.d(Processing_Activity.getLogTag(activity),"Height -> "+sticker.getMappedBound().height());

        // The int cast drops the fractional part of the mapped bound, e.g. a width of 300.7
        // becomes 300.
        activity.cropWidth = (int) sticker.getMappedBound().width();
        activity.cropHeight = (int) sticker.getMappedBound().height();

        // reduce the sticker size to its smallest aspect ratio for the cropper
        int finalgcd = Processing_Activity.gcdOf(activity,activity.cropWidth, activity.cropHeight);
        Log.d(Processing_Activity.getLogTag(activity),"GCD=> "+finalgcd);

        // Following the comment above, a 300 x 600 bound with a GCD of 300 would give dimensions 1
        // and 2, stored as aspectRatioX and aspectRatioY.
        activity. dimensions =Processing_Activity.divideSizeOf(activity,activity.cropWidth, activity.cropHeight, finalgcd);
        activity.aspectRatioX = activity.dimensions[0];
        activity.aspectRatioY = activity.dimensions[1];

        CropImageOptions options =  new CropImageOptions();
        options.guidelines =  CropImageView.Guidelines.ON;
        options.cropShape =  CropImageView.CropShape.RECTANGLE;
        // A padding ratio of 0 lets the initial crop window reach the image edges instead of
        // starting inset.
        options.initialCropWindowPaddingRatio =  0;


        options.aspectRatioX = activity.aspectRatioX;
        options.aspectRatioY = activity.aspectRatioY;

        // With fixAspectRatio set, the user can resize the crop window but not change its X:Y
        // ratio, so the result keeps the sticker's shape.
        options.fixAspectRatio =  true;
        // validate() throws on invalid option values, and nothing here catches it, so the cropper
        // is only launched with accepted options.
        options.validate();

        Intent intent =  new Intent();
        intent.setClass(activity, CropImageActivity.class);
        Bundle bundle =  new Bundle();
        // The keys are the extra names the cropper activity reads; the source is null, so no image
        // URI is passed in.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        // 203 is the cropper library's own request code, so the activity's result handling has to
        // check for this value.
        activity.startActivityForResult(intent, 203);
    }
}
