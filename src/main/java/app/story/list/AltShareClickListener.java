package app.story.list;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;

/**
 * Shares the image of the button's card from My_Story_Maker/Images on external storage.
 */
public class AltShareClickListener implements View.OnClickListener {
    public final StoryAlbumAdapter adapter;
    public final int position;

    public AltShareClickListener(StoryAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag,"Clcik on share btn of position -> " + adapter.items.get(position).name );
        Log.d(adapter.logTag,"Share Uri value  -> " + adapter.items.get(position).path);
        File directionryHq = Environment.getExternalStorageDirectory();
        File directory = new File(directionryHq + "/My_Story_Maker/Images");
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }
        // The file is looked up by name in the Images folder, not at the item's path. mkdirs
        // creates only the folder.
        File media = new File(directory, "/"+adapter.items.get(position).name);
        adapter.shareFile(media);
    }
}
