package app.story.list;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;

/**
 * Shares the current item's image from My_Story_Maker/Images on external storage.
 */
public class AltShareClickListener implements View.OnClickListener {
    public final StoryAlbumAdapter adapter;

    public AltShareClickListener(StoryAlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag,"Clcik on share btn of position -> " + adapter.currentItem.name );
        Log.d(adapter.logTag,"Share Uri value  -> " + adapter.currentItem.path);
        File directionryHq = Environment.getExternalStorageDirectory();
        File directory = new File(directionryHq + "/My_Story_Maker/Images");
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }
        // The file is looked up by name in the Images folder, not at currentItem.path. mkdirs
        // creates only the folder.
        File media = new File(directory, "/"+adapter.currentItem.name);
        adapter.shareFile(media);
    }
}
