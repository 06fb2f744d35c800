/*
 * Refreshes the device's media index for the app's saved PNG folder and then fills the album
 * screen's grid with the stories found there. onPreExecute and doInBackground each request a scan
 * of the same folder, once through MediaScannerConnection and once through the scan broadcast.
 * FirstScanLogger and SecondScanLogger only log when those scans end. onPostExecute runs on the UI
 * thread, loads the image list, builds the adapter and wires the grid into the album activity's
 * fields.
 */
package app.album.listener;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velritia.storymaker.storyart.Activities.MyStoryAlbum;

import app.assets.AssetLists;
import app.config.TemplatePaths;
import app.media.images.ImageScanner;
import app.story.list.StoryAlbumAdapter2;

import java.util.ArrayList;

public class AlbumLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * The album activity whose fields this task reads and overwrites; AlbumSpanSizeLookup and the
     * scan loggers reach the album through this field.
     */
    public final MyStoryAlbum album;

    public AlbumLoadTask(MyStoryAlbum album) {
        this.album = album;
    }

    public void onPreExecute() {
        super.onPreExecute();
        // Any exception from the scan request or the broadcast is swallowed, so doInBackground and
        // onPostExecute still run after a failure here.
        try {
            // scanFile returns at once and reports back only through FirstScanLogger, so nothing
            // later in the task waits for this scan to finish.
            MediaScannerConnection.scanFile(this.album, new String[]{Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/"}, new String[]{"image/png"}, new FirstScanLogger(this));
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/"));
            this.album.sendBroadcast(mediaScanIntent);
            Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/");
        } catch (Exception e) {
        }
    }

    public Void doInBackground(Void... params) {
        // Repeats the scan and broadcast from onPreExecute, here off the UI thread and with no
        // try, so an exception is not caught inside the task.
        MediaScannerConnection.scanFile(this.album, new String[]{Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/"}, new String[]{"image/png"}, new SecondScanLogger(this));
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/"));
        this.album.sendBroadcast(mediaScanIntent);
        Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/");
        return null;
    }

    /**
     * Order matters: the list is loaded before the adapter is built from it. storyAdapter is set
     * before the span lookup, which reads it.
     */
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        MyStoryAlbum myStoryAlbum = this.album;
        myStoryAlbum.storyList = new ArrayList();
        myStoryAlbum = this.album;
        myStoryAlbum.imageScanner = new ImageScanner(myStoryAlbum);
        myStoryAlbum = this.album;
        // loadImages runs here on the UI thread after doInBackground has returned, and its result
        // replaces the empty list set above.
        myStoryAlbum.storyList = myStoryAlbum.imageScanner.loadImages();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Gettig List Size -> ");
        stringBuilder.append(this.album.storyList.size());
        Log.d(MyStoryAlbum.getLogTag(this.album), stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("seveingtemplate /");
        stringBuilder.append(TemplatePaths.templatePath);
        stringBuilder.append("/");
        Log.d(MyStoryAlbum.getLogTag(this.album), stringBuilder.toString());
        myStoryAlbum = this.album;
        myStoryAlbum.storyAdapter = new StoryAlbumAdapter2(myStoryAlbum.storyList, myStoryAlbum);
        // Large screens get three columns and others two; since every span size is 1, each item
        // fills exactly one column.
        GridLayoutManager storyManager = AssetLists.isLargeScreen(this.album) ? new GridLayoutManager(this.album, 3) : new GridLayoutManager(this.album, 2);
        storyManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
        this.album.recyclerView.setLayoutManager(storyManager);
        myStoryAlbum = this.album;
        myStoryAlbum.recyclerView.setAdapter(myStoryAlbum.storyAdapter);
        // The empty-state text is only ever made visible here; a non-empty list leaves its
        // visibility as it was.
        if (this.album.storyAdapter.items.size() == 0) {
            this.album.noStoryText.setVisibility(View.VISIBLE);
        }
    }
}
