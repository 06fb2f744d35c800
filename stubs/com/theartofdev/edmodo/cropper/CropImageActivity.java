// Stand-in for an image cropper library (not served by any registry): picks an image when none is
// given, crops the largest centred rectangle of the wanted aspect ratio and returns it as a file.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;


public class CropImageActivity extends Activity {
    public static final int PICK_IMAGE = 200;

    public Uri source;
    public CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
            options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        }
        if (options == null) {
            options = new CropImageOptions();
        }
        if (savedInstanceState != null) {
            return;
        }
        if (source == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        } else {
            crop(source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            crop(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** Crops the image at uri, writes it to the cache and finishes with the result. */
    public void crop(Uri uri) {
        try {
            Bitmap src = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            int w = src.getWidth();
            int h = src.getHeight();
            // Only fixAspectRatio and the ratio are used here; cropShape, guidelines and the
            // padding ratio, which the library applies to its crop window, change nothing.
            if (options.fixAspectRatio && options.aspectRatioX > 0 && options.aspectRatioY > 0) {
                // Largest rectangle of aspect m:n that fits.
                if ((long) w * options.aspectRatioY > (long) h * options.aspectRatioX) {
                    w = Math.max(1, (int) ((long) h * options.aspectRatioX / options.aspectRatioY));
                } else {
                    h = Math.max(1, (int) ((long) w * options.aspectRatioY / options.aspectRatioX));
                }
            }
            int x = (src.getWidth() - w) / 2;
            int y = (src.getHeight() - h) / 2;
            Bitmap cropped = Bitmap.createBitmap(src, x, y, w, h);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Always PNG at full quality here; the library's default output is JPEG.
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            Intent result = new Intent();
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(Uri.fromFile(file), null));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            Intent result = new Intent();
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(null, e));
            setResult(204, result);
        }
        finish();
    }
}
