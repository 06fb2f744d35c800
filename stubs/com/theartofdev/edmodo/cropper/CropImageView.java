// Stand-in for an image cropper library (not served by any registry): crop option enums and the
// crop result.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    /** Crop shape. */
    public enum b_2 { RECTANGLE, OVAL }

    /** Guidelines. */
    public enum c_2 { OFF, ON_TOUCH, ON }

    /** Crop result. */
    public static class a_2 {
        /** Cropped image. */
        public Uri b;
        /** Error. */
        public Exception c;
    }
}
