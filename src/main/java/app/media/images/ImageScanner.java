/*
 * Queries MediaStore for images whose path contains My_Story_Maker/Images/, newest first by date
 * taken. Each row becomes a StoryItem holding its path, file name and bucket folder name. The list
 * is kept in items and returned, and the cursor is closed once every row is read.
 */
package app.media.images;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageScanner {

    public Context context;
    public List<StoryItem> items;
    public Cursor cursor;

    public List<StoryItem> loadImages() {
        String[] projection = new String[]{"_data", "bucket_display_name"};
        cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data like ? ", new String[]{"%My_Story_Maker/Images/%"}, "datetaken DESC");
        int columnDataIndex = cursor.getColumnIndexOrThrow("_data");
        items = new ArrayList<>();
        while (cursor.moveToNext()) {
            StoryItem item = new StoryItem();
            item.path = cursor.getString(columnDataIndex);
            // The name is the path after its last separator, after cutting any query from the last
            // '?'. For example, "/sdcard/My_Story_Maker/Images/a.jpg?v=1" gives "a.jpg". A '?' at
            // index 0 is kept, and a null or empty path leaves both names "".
            String displayName = "";
            item.imageName = "";
            String path = cursor.getString(columnDataIndex);
            if (!(path == null || path.length() == 0)) {
                int queryIndex = path.lastIndexOf('?');
                if (queryIndex > 0) {
                    path = path.substring(0, queryIndex);
                }
                int lastSlashIndex = path.lastIndexOf(File.separatorChar);
                if (lastSlashIndex >= 0) {
                    displayName = path.substring(lastSlashIndex + 1);
                } else {
                    displayName = path;
                }
            }
            item.name = displayName;
            item.imageName = displayName;
            item.folderName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
            items.add(item);
        }
        // items keeps the returned list, so a second call replaces it.
        cursor.close();
        return items;
    }

    public ImageScanner(Context context) {
        this.context = context;
    }
}
