package app.main.listener;

import com.velritia.storymaker.storyart.MainActivity;

import h.a.a.a_2;
import h.a.a.k;

public class LanguageSelectionListener implements k.b_2 {
    public final MainActivity activity;

    public LanguageSelectionListener (MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps the chosen item's label to a language setter; any label not listed here does nothing.
     */
    @Override
    public void a(a_2 item) {
        if (item.a == "English") {
            MainActivity.selectEnglish(this.activity);
        } else if (item.a == "العربية") {
            MainActivity.selectArabic(this.activity);
        } else if (item.a == "Español") {
            MainActivity.selectSpanish(this.activity);
        } else if (item.a == "français") {
            MainActivity.selectFrench(this.activity);
        } else if (item.a == "Português") {
            MainActivity.selectPortuguese(this.activity);
        } else if (item.a == "Deutsche") {
            MainActivity.selectGerman(this.activity);
        } else if (item.a == "हिंदी") {
            MainActivity.selectHindi(this.activity);
        }

    }
}
