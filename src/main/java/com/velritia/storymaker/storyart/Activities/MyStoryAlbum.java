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
import com.facebook.ads.internal.bt;
import com.facebook.ads.internal.bw;
import com.facebook.ads.internal.by;
import com.facebook.ads.internal.ei;

import e.a.a.b.BaseActivity;

import app.album.listener.AlbumLoadTask;
import app.album.listener.InterstitialAdLogger;
import app.album.listener.ScanLogger;
import app.story.list.StoryAlbumAdapter2;
import app.media.images.ImageScanner;
import app.media.images.StoryItem;

import java.util.List;

public class MyStoryAlbum extends BaseActivity implements View.OnClickListener {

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
        by adController = interstitialAd.a.b_4;

        bw adPresenter = adController.g;
        // When a presenter exists, its own flag decides. Otherwise the controller state must equal
        // LOADED.
        boolean loaded = adPresenter != null ? adPresenter.c : adController.d.b_4 == bt.a_2.LOADED;

        if (loaded) {
            ei adApi = interstitialAd.a;
            by controller = adApi.b_4;
            InterstitialAd ad = adApi.c;
            if (!controller.d.a(bt.a_2.SHOWING, "show()")) {
                controller.f.a(ad);
                if (controller.b_4.b) {
                    controller.a(1011, null);
                } else {
                    bw presenter = controller.g;
                    // A presenter is created on first show and reused on later ones.
                    if (presenter == null) {
                        controller.g = new bw(controller.f, controller, controller.c);
                        presenter = controller.g;
                    }
                    presenter.e();
                }
            }
        }

        super.onBackPressed();
    }

    public String filterFolderName = "myfilters";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_story_album);

        try {

            // Asks the media scanner to index the album folder before the list loads. Any
            // exception is swallowed so the screen still opens.
            final String merasStoryAlbum = Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/";
            final String[] filePath = {merasStoryAlbum};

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
        // Starts hidden, so the empty-album message never shows before loading has run.
        noStoryText.setVisibility(View.GONE);
        backButton = (ImageButton) findViewById(R.id.btnback);
        backButton.setOnClickListener(this);


        // Started only after the views are bound, because the task receives this activity.
        AlbumLoadTask task = new AlbumLoadTask(MyStoryAlbum.this);
        task.execute();


        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbInterstatial));
        // The listener is attached before loadAd so load callbacks are not missed.
        this.interstitialAd.a.a.c = new InterstitialAdLogger(this);
        interstitialAd.a.loadAd();

    }


    public static String getFilterFolderName(MyStoryAlbum album) {
        return album.filterFolderName;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnback) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        InterstitialAd interstitialAd = this.interstitialAd;
        // Null when onCreate failed before the ad was created. The ad is destroyed before
        // super.onDestroy.
        if (interstitialAd != null) {
            interstitialAd.a.destroy();
        }
        super.onDestroy();
    }
}
