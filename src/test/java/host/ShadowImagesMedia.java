// Host stand-in for Android's MediaStore.Images.Media.getBitmap, whose Robolectric shadow hands
// back a blank 100 x 100 bitmap: this one opens the uri's stream and decodes it as Android does.
// Registered for every test and for StartApp in robolectric.properties.
package host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // try-with-resources closes the stream even when decoding throws; an IOException from
        // opening or closing the stream passes to the caller, as getBitmap declares.
        try (InputStream input = resolver.openInputStream(uri)) {
            // Whatever decodeStream returns, null included, is handed back unchanged, with no size
            // check or scaling.
            return BitmapFactory.decodeStream(input);
        }
    }
}
