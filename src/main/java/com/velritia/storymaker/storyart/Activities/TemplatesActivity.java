/*
 * Runs the templates home screen, which has a two-tab bar, a navigation drawer, a banner ad and an
 * interstitial ad. onCreate binds the views, creates the two fragments once for reuse, adds a
 * banner into the container and loads it, prepares the interstitial, and starts
 * TemplateGridLoadTask. It also passes the drawer button and the navigation items to listener
 * classes. Tab clicks swap icons and text colours, and they push or remove MyStoriesFragment in
 * frameLayout through the back stack. onBackPressed resets the tab bar before the stack pops. The
 * share, rate, developer-page and feedback methods are public, and nothing in this class calls
 * them.
 */
package com.velritia.storymaker.storyart.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velritia.storymaker.storyart.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.akexorcist.localization.LocalizationActivity;

import app.album.listener.BannerAdListener;
import app.album.listener.DrawerOpenClickListener;
import app.album.listener.InterstitialAdListener2;
import app.album.listener.NavigationItemListener;
import app.album.listener.TemplateGridLoadTask;
import app.story.list.TemplateCategoryAdapter;
import app.editor.MyStoriesFragment;
import app.editor.PrivacyFragment;


import java.util.ArrayList;
import java.util.List;

public class TemplatesActivity extends LocalizationActivity implements View.OnClickListener
{

    public InterstitialAd interstitialAd;


    public RecyclerView templatesRecyclerView;
    public StaggeredGridLayoutManager gridLayoutManager;
    public TemplateCategoryAdapter templatesAdapter;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageButton drawerButton;

    /**
     * Set to a fresh empty list in onCreate. The load task is handed a separate buffer list, not
     * this one.
     */
    public List<Object> templateItems;

    public MyStoriesFragment myStoriesFragment;
    public PrivacyFragment privacyFragment;


    public AdView bannerAdView;

    /**
     * Filled from a string-array resource in onCreate, and read by getPersonNames.
     */
    public String[] personNames;
    public String logTag = "myfilters";

    public LinearLayout bannerContainer;

    public LinearLayout templatesTab;
    public LinearLayout myStoriesTab;
    public TextView templatesText;
    public TextView myStoriesText;
    public ImageButton templatesIcon;
    public ImageButton myStoriesIcon;

    /**
     * Resets the tab bar to the templates-selected look before handing back navigation to super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        myStoriesIcon.setImageResource(R.drawable.ic_my_stories_unselected);
        myStoriesText.setTextColor(getResources().getColor(R.color.year));
        templatesText.setTextColor(getResources().getColor(R.color.black));
        templatesIcon.setImageResource(R.drawable.ic_templates_selected);

        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates);


        bannerContainer = findViewById(R.id.banner_container);

       templatesIcon = findViewById(R.id.templates_icon);
        myStoriesIcon = findViewById(R.id.mystories_btn);

        templatesText = findViewById(R.id.templates_text);
        myStoriesText = findViewById(R.id.mystories_text);

        FrameLayout privacyFrame = findViewById(R.id.privaecyFrameLayout);
        FrameLayout mystoriesFrame = findViewById(R.id.frameLayout);


        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerButton = (ImageButton) findViewById(R.id.btnDrawer);
        navigationView = (NavigationView) findViewById(R.id.nv);
        templatesRecyclerView = (RecyclerView) findViewById(R.id.TemplateRecyclerView);
        TextView titleName = (TextView) findViewById(R.id.titleName);



        templatesTab = findViewById(R.id.templatesLinearLayout);
        myStoriesTab = findViewById(R.id.myStoryLinearLayout);

        myStoriesTab.setOnClickListener(this);
        templatesTab.setOnClickListener(this);

        // Each fragment instance is created once per activity. The show methods reuse the same
        // instance every time they run.
        myStoriesFragment = new MyStoriesFragment(this);
        privacyFragment = new PrivacyFragment(this);


        // The banner is built in code and added to bannerContainer. SMART_BANNER spans the screen
        // width, with a height chosen from the screen size.
        bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.SMART_BANNER);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_templates_below));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerContainer.addView(bannerAdView);
        bannerAdView.loadAd(adRequest);

        bannerAdView.setAdListener(new BannerAdListener(this));

        // Creates the interstitial and starts its first load in one call.
        setupInterstitialAd();
        personNames = getResources().getStringArray(R.array.personall);

        getPersonNames();


        templateItems = new ArrayList<>();
        ArrayList<Object> buffer = new ArrayList<>();

        // The task receives this activity and the empty buffer list.
        TemplateGridLoadTask templateGridLoadTask = new TemplateGridLoadTask(TemplatesActivity.this, buffer);
        templateGridLoadTask.execute();



        drawerButton.setOnClickListener(new DrawerOpenClickListener(this));
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

    }

    /**
     * Needs interstitialAd already created by setupInterstitialAd. Each call builds a new
     * AdRequest, so it can be called again to request another ad.
     */
    public void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);

    }

    public void shareApp() {

        // The share2 string resource is concatenated directly with the fixed link text.
        final String shareText = getResources().getString(R.string.share2) + "share.example/storyapp";


        ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(this);

        intentBuilder.setText(shareText);

        intentBuilder.setType("text/plain");
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(intentBuilder.getIntent(), "Share App!"));

    }

    public static String getLogTag(TemplatesActivity activity) {
        return activity.logTag;
    }

    public static DrawerLayout getDrawerLayout(TemplatesActivity activity) {
        return activity.drawerLayout;
    }

    @Override
    public void onClick(View v) {

        // Only the two tab layouts register this activity as their click listener.
        switch (v.getId()){

            case R.id.myStoryLinearLayout:

                myStoriesIcon.setImageResource(R.drawable.ic_my_stories_selected);
                myStoriesText.setTextColor(getResources().getColor(R.color.text_color));
                templatesText.setTextColor(getResources().getColor(R.color.year));
                templatesIcon.setImageResource(R.drawable.ic_templates_unselected);

                showMyStoriesFragment();
                break;

            case R.id.templatesLinearLayout:

                myStoriesIcon.setImageResource(R.drawable.ic_my_stories_unselected);
                myStoriesText.setTextColor(getResources().getColor(R.color.year));
                templatesText.setTextColor(getResources().getColor(R.color.text_color));
                templatesIcon.setImageResource(R.drawable.ic_templates_selected);
                // Looks up the fragment by the tag used in showMyStoriesFragment. The result is
                // null if My stories was never opened, and then nothing is removed.
                MyStoriesFragment myStoriesFragment = (MyStoriesFragment)
                        getSupportFragmentManager().findFragmentByTag("mystoriesFragment");

                if (myStoriesFragment != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // The remove is committed first. Then the back-stack entry that
                    // showMyStoriesFragment pushed is popped, so the stack no longer holds that
                    // replace.
                    ft.remove(myStoriesFragment);ft.commit();
                    getSupportFragmentManager().popBackStack();
                }

                break;



        }

    }

    /**
     * Order matters here: the object is created, given its unit id and listener, and only then
     * loaded through loadInterstitialAd.
     */
    public void setupInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.admon_Interstatial));
        this.interstitialAd.setAdListener(new InterstitialAdListener2(this));
        loadInterstitialAd();
    }


    /**
     * Puts the single myStoriesFragment into frameLayout under the tag that onClick searches for.
     * addToBackStack means a back press undoes the replace, and onBackPressed then resets the tab
     * look.
     */
    public void showMyStoriesFragment() {
        Log.d(getLogTag(TemplatesActivity.this), "Load my stories fragment call");
        FragmentTransaction pt = getSupportFragmentManager().beginTransaction();
        pt.replace(R.id.frameLayout, myStoriesFragment, "mystoriesFragment");
        pt.addToBackStack(null);
        pt.commit();
    }


    /**
     * Works the same way for the privacy frame, under the tag "privacyFragment". It also goes on
     * the back stack, so back removes it.
     */
    public void showPrivacyFragment() {
        Log.d(getLogTag(TemplatesActivity.this), "Load BG fragment call");
        FragmentTransaction pt = getSupportFragmentManager().beginTransaction();
        pt.replace(R.id.privaecyFrameLayout, privacyFragment, "privacyFragment");
        pt.addToBackStack(null);
        pt.commit();
    }

    /**
     * Copies the array into a new list on every call. An empty array gives an empty list.
     */
    public ArrayList<String> getPersonNames() {
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < personNames.length; i++) {
            items.add(personNames[i]);
        }
        return items;
    }

    public void openDeveloperPage() {

        final String developerId = "Example+Studio";

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + developerId)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId)));
        }

    }

    /**
     * Sends an ACTION_SEND intent with an email MIME type, one recipient, and the app name as
     * subject, through a chooser.
     */
    public void sendFeedbackEmail() {

        final String supportEmail = "feedback@studio.example";
        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.setType("vnd.android.cursor.item/email");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{supportEmail});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            startActivity(Intent.createChooser(emailIntent, "Send mail using..."));

        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Learning+Group")));
        }

    }

    public void rateApp() {

        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }

    }


}
