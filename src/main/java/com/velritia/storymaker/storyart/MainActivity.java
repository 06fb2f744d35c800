/*
 * Runs the start screen. It sets English as the default language before the layout inflates,
 * applies two asset fonts to the title and buttons, and builds a vertical QuickAction popup of
 * seven languages that is opened by the language button. It then asks for storage and internet
 * permissions through Dexter, with the result going to PermissionListener, and gives the start
 * button its own listener. The static helpers take the activity as an argument and forward to its
 * setLanguage, its dialog, its tag or its permission methods. showPermissionDialog offers a way
 * into the app's settings screen, which openAppSettings opens.
 */
package com.velritia.storymaker.storyart;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;

import com.akexorcist.localization.LocalizationActivity;

import app.main.listener.DialogCancelListener;
import app.main.listener.ExitConfirmListener;
import app.main.listener.LanguageSelectionListener;
import app.main.listener.PermissionListener;
import app.main.listener.PermissionRequestClickListener;
import app.main.listener.PopupClickListener;

import me.piruin.quickaction.ActionItem;
import me.piruin.quickaction.QuickAction;

import jp.hamcheesedev.outlinedtextview.OutlinedTextView;

public class MainActivity extends LocalizationActivity
{
    public QuickAction languageDialog;

    public ActionItem frenchDialogItem;
    public ActionItem germanDialogItem;
    public ActionItem portugueseDialogItem;
    public ActionItem englishDialogItem;
    public ActionItem spanishDialogItem;
    public ActionItem arabicDialogItem;
    public ActionItem hindiDialogItem;


    public OutlinedTextView startButton;
    public OutlinedTextView titleText;
    public OutlinedTextView languageButton;
    public String TAG = "myfilters";

    // Switch the app language
    public static void applyEnglish(MainActivity activity) {
        // Each helper passes a two-letter ISO 639-1 code to LocalizationActivity.setLanguage:
        // "en", "ar", "es", "fr", "pt", "de" or "hi".
        activity.setLanguage("en");
    }

    public static void applyArabic(MainActivity activity) {
        activity.setLanguage("ar");
    }

    public static void applySpanish(MainActivity activity) {
        activity.setLanguage("es");
    }

    public static void applyFrench(MainActivity activity) {
        activity.setLanguage("fr");
    }

    public static void applyPortuguese(MainActivity activity) {
        activity.setLanguage("pt");
    }

    public static void applyGerman(MainActivity activity) {
        activity.setLanguage("de");
    }

    public static void applyHindi(MainActivity activity) {
        activity.setLanguage("hi");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so whatever setDefaultLanguage("en") sets is already in
        // place when the layout is inflated.
        setDefaultLanguage("en");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startButton = findViewById(R.id.btnStart);
        titleText = findViewById(R.id.title_text);
        languageButton = findViewById(R.id.btnLanguage);

        // createFromAsset throws if the font file is absent from assets, and this code does not
        // catch that.
        Typeface face = Typeface.createFromAsset(getAssets(), "civitype.ttf");
        titleText.setTypeface(face);

        Typeface face2 = Typeface.createFromAsset(getAssets(), "ComicRelief.ttf");
        startButton.setTypeface(face2);
        languageButton.setTypeface(face2);


        // VERTICAL lays the action items out in a single column.
        languageDialog = new QuickAction(MainActivity.this, QuickAction.VERTICAL);
        languageDialog.color = ContextCompat.getColor(this, R.color.White);

        // The ids are not in construction order. They match the order of addActionItem below:
        // English 1, Arabic 2, Hindi 3, Spanish 4, Portuguese 5, German 6, French 7.
        englishDialogItem = new ActionItem(1, "English");
        frenchDialogItem = new ActionItem(7, "français");
        arabicDialogItem = new ActionItem(2, "العربية");
        spanishDialogItem = new ActionItem(4, "Español");
        portugueseDialogItem = new ActionItem(5, "Português");
        germanDialogItem = new ActionItem(6, "Deutsche");
        hindiDialogItem = new ActionItem(3, "हिंदी");

        languageDialog.setColorRes(R.color.dialogColor);
        languageDialog.setEnabledDivider(true);
        languageDialog.setTextColor(languageDialog.resources.getColor(R.color.White));
        languageDialog.setDividerColor(languageDialog.resources.getColor(R.color.white));

        languageDialog.addActionItem(englishDialogItem, arabicDialogItem,
                hindiDialogItem, spanishDialogItem, portugueseDialogItem,
                germanDialogItem, frenchDialogItem);
        languageDialog.setEnabledDivider(true);

        // These calls run after the ones above, so their values are the ones the dialog keeps. color
        // was first set from a colour resource and is replaced here with Color.WHITE.
        languageDialog.setColorRes(R.color.White);
        languageDialog.color = Color.WHITE;
        languageDialog.setDividerColor(Color.WHITE);
        languageDialog.setOnActionItemClickListener(new LanguageSelectionListener(this));

        languageButton.setOnClickListener(new PopupClickListener(this));



        // All three permissions are requested in one check. onSameThread makes Dexter call
        // PermissionListener on the calling thread. INTERNET is a normal permission that the
        // system grants at install.
        Dexter.withActivity(this).withPermissions(
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener(this)).onSameThread().check();

        startButton.setOnClickListener(new PermissionRequestClickListener(this));
    }




    /**
     * The positive button goes to ExitConfirmListener and the negative button to
     * DialogCancelListener. The title, message and button texts are hard-coded, not taken from
     * resources.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ExitConfirmListener exitConfirmListener = new ExitConfirmListener(this);

        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", exitConfirmListener);
        DialogCancelListener buttonListner = new DialogCancelListener(this);
        builder.setNegativeButton("Cancel", buttonListner);

        builder.create().show();
    }

    public static QuickAction getLanguageDialog(MainActivity activity) {
        return activity.languageDialog;
    }

    public static String getTag(MainActivity activity) {
        return activity.TAG;
    }

    /**
     * Static forwarders that let code holding only a MainActivity reference open settings or show
     * the permission dialog.
     */
    public static void callOpenAppSettings(MainActivity activity) {
        activity.openAppSettings();
    }

    public static void callShowPermissionDialog(MainActivity activity) {
        activity.showPermissionDialog();
    }

    public final void openAppSettings() {

        // Opens this app's own details page in system settings, identified by a package: URI built
        // from getPackageName.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 identifies this launch in any result callback.
        startActivityForResult(intent, 101);

    }

}
