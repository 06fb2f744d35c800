package app.story.list;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;

/**
 * Shares the selected story image from My_Story_Maker/Images on external storage.
 */
public class ShareClickListener implements View.OnClickListener {
    public final StoryAlbumAdapter2 adapter;

    public ShareClickListener(StoryAlbumAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag,"Clcik on share btn of position -> " + adapter.selectedItem.name );
        Log.d(adapter.logTag,"Share Uri value  -> " + adapter.selectedItem.path);
        File directionryHq = Environment.getExternalStorageDirectory();
        File directory = new File(directionryHq + "/My_Story_Maker/Images");
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }
        // The file is looked up by name in the Images folder, not at selectedItem.path. mkdirs
        // only makes sure the folder exists.
        File media = new File(directory, "/"+adapter.selectedItem.name);
        adapter.shareFile(media);
    }
}
