// Stand-in for an image cropper library (not served by any registry): crop option enums and the
// crop result.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * A plain class here, not the library's crop View.
 */
public class CropImageView {
    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** Crop result. */
    public static class CropResult {
        public Uri uri;
        public Exception error;

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
