package e.a.a.b;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Stand-in for the localization base activity library (not served by any registry): an
 * AppCompatActivity that keeps the app's language. a(lang) sets the default language that holds
 * until one is chosen; b(lang) chooses a language, keeps it and recreates the screen in it.
 */
public class BaseActivity extends AppCompatActivity {

    public SharedPreferences languagePrefs() {
        return getApplicationContext().getSharedPreferences("localization", MODE_PRIVATE);
    }

    /** Sets the default language; called before super.onCreate, which applies it. */
    public void a(String defaultLanguage) {
        languagePrefs().edit().putString("default", defaultLanguage).apply();
    }

    /** Switches to the given language, keeps it and recreates the activity in it. */
    public void b(String language) {
        languagePrefs().edit().putString("language", language).apply();
        recreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = languagePrefs();
        Locale locale = new Locale(prefs.getString("language", prefs.getString("default", Locale.getDefault().getLanguage())));
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
    }
}
