/*
 * Shows the saved story images screen. onCreate asks the media scanner to index the app's image
 * folder on external storage, both through MediaScannerConnection and through a scan broadcast,
 * then binds the views, starts an AlbumLoadTask given this activity, and creates and loads an
 * interstitial ad. The back button and the system back key share one path, onBackPressed. The ad
 * object created in onCreate is used there and released in onDestroy.
 */
package com.velritia.storymaker.storyart.Activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.storymaker.storyart.R;
import com.facebook.ads.InterstitialAd;

import com.akexorcist.localization.LocalizationActivity;

import app.album.listener.AlbumLoadTask;
import app.album.listener.InterstitialAdLogger;
import app.album.listener.ScanLogger;
import app.story.list.StoryAlbumAdapter2;
import app.media.images.ImageScanner;
import app.media.images.StoryItem;

import java.util.List;

public class MyStoryAlbum extends LocalizationActivity implements View.OnClickListener {

    /**
     * Not assigned anywhere in this class, so these three stay null unless other code sets them
     * through the public fields.
     */
    public StoryAlbumAdapter2 storyAdapter;
    public ImageScanner imageScanner;
    public RecyclerView recyclerView;
    public ImageButton backButton;
    public List<StoryItem> storyList;
    public TextView noStoryText;
    public InterstitialAd interstitialAd;


    /**
     * The interstitial is shown only once it counts as loaded, and super.onBackPressed() runs either way, so
     * back navigation never waits on the ad.
     */
    @Override
    public void onBackPressed() {

        // Show the interstitial ad first if it has finished loading
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }

        super.onBackPressed();
    }

    public String logTag = "myfilters";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_story_album);

        try {

            // Environment.getExternalStorageDirectory() is a File, so it is turned into its path
            // string and the relative folder is appended, ending in a slash.
            final String merasStoryAlbum = Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/";
            final String[] filePath = {merasStoryAlbum};

            // Requests an index of the folder path with the PNG MIME type; ScanLogger gets the
            // completion callback.
            MediaScannerConnection.scanFile(this,
                    filePath, new String[]{"image/png"},
                    new ScanLogger(this));

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.parse("file://" + merasStoryAlbum));

            sendBroadcast(intent);
            Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/");
        } catch (Exception ignored) {
        }


        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewGallery);
        noStoryText = (TextView) findViewById(R.id.nostoryfound);
        // The empty-state text starts hidden here.
        noStoryText.setVisibility(View.GONE);
        backButton = (ImageButton) findViewById(R.id.btnback);
        backButton.setOnClickListener(this);


        AlbumLoadTask task = new AlbumLoadTask(MyStoryAlbum.this);
        task.execute();


        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbInterstatial));
        this.interstitialAd.setAdListener(new InterstitialAdLogger(this));
        interstitialAd.loadAd();

    }


    public static String getLogTag(MyStoryAlbum album) {
        return album.logTag;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnback) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
