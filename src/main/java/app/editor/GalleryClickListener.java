/*
 * Opens the system image picker on click; it is started from the fragment, so the chosen image
 * comes back to that fragment and not to its activity.
 */
package app.editor;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

public class GalleryClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    public GalleryClickListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The picked image comes back to BackgroundFragment.onActivityResult under request 500.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(pickIntent, 500);
    }
}
