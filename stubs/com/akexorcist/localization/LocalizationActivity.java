package com.akexorcist.localization;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Stand-in for the localization base activity library (not served by any registry): an
 * AppCompatActivity shown in the app's chosen language. setDefaultLanguage sets the default language that
 * holds until one is chosen; setLanguage chooses a language, keeps it and recreates the screen in it.
 */
public class LocalizationActivity extends AppCompatActivity {

    public static SharedPreferences languagePrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("localization", MODE_PRIVATE);
    }

    @Override
    public void attachBaseContext(Context base) {
        SharedPreferences prefs = languagePrefs(base);
        Locale locale = new Locale(prefs.getString("language", prefs.getString("default", Locale.getDefault().getLanguage())));
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        super.attachBaseContext(base.createConfigurationContext(config));
    }

    /** Sets the default language; the screen is recreated in it when it is not the one shown. */
    public void setDefaultLanguage(String defaultLanguage) {
        SharedPreferences prefs = languagePrefs(this);
        prefs.edit().putString("default", defaultLanguage).commit();
        if (!prefs.contains("language") && !defaultLanguage.equals(getResources().getConfiguration().getLocales().get(0).getLanguage())) {
            recreate();
        }
    }

    /** Switches to the given language, keeps it and recreates the activity in it. */
    public void setLanguage(String language) {
        languagePrefs(this).edit().putString("language", language).commit();
        recreate();
    }
}
