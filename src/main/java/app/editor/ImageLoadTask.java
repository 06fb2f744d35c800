/*
 * Loads the saved story images into a MyStoriesFragment's grid. onPreExecute and doInBackground
 * each ask the media scanner to index the app's image folder on external storage in two ways:
 * through MediaScannerConnection with a PNG MIME type, and through a scan broadcast. onPostExecute
 * runs on the main thread, as AsyncTask does. It reads the images, builds the adapter and grid,
 * and writes them into the fragment's storyItems, adapter and modelObj fields. The fragment's
 * recyclerView and emptyView must therefore already be bound.
 */
package app.editor;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.media.images.ImageScanner;
import app.story.list.StoryAlbumAdapter;
import app.assets.AssetLists;
import app.config.TemplatePaths;
import app.util.TextBuilder;

import java.util.ArrayList;

public class ImageLoadTask extends AsyncTask<Void, Void, Void> {
    public final MyStoriesFragment fragment;
    public ImageLoadTask(MyStoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            // Any exception here, including one from a null activity, is caught and dropped, so
            // the task still goes on to doInBackground.
            MediaScannerConnection.scanFile(this.fragment.getActivity(), new String[]{Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/"}, new String[]{"image/png"}, new PreScanListener(this));
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/"));
            this.fragment.getActivity().sendBroadcast(mediaScanIntent);
            Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/");
        } catch (Exception unused) {
        }
    }

    @Override
    public Void doInBackground(Void... voidArr) {
        // This is the same request as in onPreExecute, but it runs off the main thread and is not
        // wrapped in a catch. scanFile returns at once and does not wait for the scan to finish.
        MediaScannerConnection.scanFile(this.fragment.getActivity(), new String[]{Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/"}, new String[]{"image/png"}, new PostScanListener(this));
        Intent mediaScanIntent1 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent1.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/"));
        this.fragment.getActivity().sendBroadcast(mediaScanIntent1);
        Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/");
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The empty list is replaced two lines down by the result of loadImages. storyItems,
        // adapter and modelObj are rebuilt on every run.
        this.fragment.storyItems = new ArrayList();
        this.fragment.adapter = new ImageScanner(this.fragment.getActivity());
        this.fragment.storyItems = this.fragment.adapter.loadImages();
        Log.d(MyStoriesFragment.getLogTag(this.fragment), TextBuilder.start("Gettig List Size -> ").append(this.fragment.storyItems.size()).toString());
        Log.d(MyStoriesFragment.getLogTag(this.fragment), TextBuilder.start("seveingtemplate /").append(TemplatePaths.templatePath).append("/").toString());
        // AlbumSpanSizeLookup reads view types from this modelObj field during layout.
        this.fragment.modelObj = new StoryAlbumAdapter(this.fragment.storyItems, this.fragment.activity);
        GridLayoutManager layoutManager;
        // The grid has 3 columns on screens that AssetLists reports as large, otherwise 2. Each
        // item spans one column, so 7 images fill 3 rows on a large screen, with one image in the
        // last row.
        if (AssetLists.isLargeScreen(this.fragment.getActivity())) {
            layoutManager = new GridLayoutManager(this.fragment.getActivity(), 3);
        } else {
            layoutManager = new GridLayoutManager(this.fragment.getActivity(), 2);
        }
        layoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
        this.fragment.recyclerView.setLayoutManager(layoutManager);
        this.fragment.recyclerView.setAdapter(this.fragment.modelObj);
        // The empty view is made visible when the new adapter holds no items.
        if (this.fragment.modelObj.items.size() == 0) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
