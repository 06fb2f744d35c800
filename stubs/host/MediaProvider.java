/*
 * Answers each query by rescanning external storage into a fresh in-memory SQLite table, while
 * Android's media provider reads an index that persists. Row ids are positions in this object's
 * path list, so they last only as long as the instance. Every URI is treated as the images
 * collection.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Host stand-in for Android's media provider (authority "media"), which Robolectric lacks. It is
 * registered by the tests and the start, never by the app's manifest. Image queries are answered
 * from the image files really on external storage (columns _id, _data, _display_name,
 * bucket_display_name, datetaken, mime_type; the caller's selection and sort order apply), and an
 * insert (MediaStore.Images.Media.insertImage) writes a new file under Pictures/.
 */
public class MediaProvider extends ContentProvider {
    /** Row ids: the index of each file path in this list. */
    public final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    public long idOf(File file) {
        String path = file.getAbsolutePath();
        if (!paths.contains(path)) {
            paths.add(path);
        }
        return paths.indexOf(path) + 1;
    }

    public File fileOf(Uri uri) {
        return new File(paths.get((int) ContentUris.parseId(uri) - 1));
    }

    public void collectImages(File dir, List<File> images) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collectImages(file, images);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                images.add(file);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " bucket_display_name TEXT, datetaken INTEGER, mime_type TEXT)");
        List<File> images = new ArrayList<>();
        collectImages(Environment.getExternalStorageDirectory(), images);
        for (File image : images) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media._ID, idOf(image));
            row.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, image.getParentFile().getName());
            row.put(MediaStore.Images.Media.DATE_TAKEN, image.lastModified());
            row.put(MediaStore.Images.Media.MIME_TYPE, getType(Uri.fromFile(image)));
            db.insert("images", null, row);
        }
        if (uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(ContentUris.parseId(uri)));
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
            selectionArgs = args.toArray(new String[0]);
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the display name and MIME type are used; the real provider also stores other
        // values, such as the title.
        String name = values.getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        String extension = "image/png".equals(values.getAsString(MediaStore.Images.Media.MIME_TYPE)) ? ".png" : ".jpg";
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name + extension);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, name + "_" + n + extension);
        }
        try {
            if (!file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return ContentUris.withAppendedId(uri, idOf(file));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Writes none of the values and ignores the selection, unlike the real provider; it only
        // reports whether the file exists.
        return fileOf(uri).exists() ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return fileOf(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        String path = uri.getLastPathSegment().matches("\\d+") ? fileOf(uri).getName() : uri.getPath();
        return path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
    }
}
