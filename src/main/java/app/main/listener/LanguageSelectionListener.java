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
            MainActivity.applyEnglish(this.activity);
        } else if (item.a == "العربية") {
            MainActivity.applyArabic(this.activity);
        } else if (item.a == "Español") {
            MainActivity.applySpanish(this.activity);
        } else if (item.a == "français") {
            MainActivity.applyFrench(this.activity);
        } else if (item.a == "Português") {
            MainActivity.applyPortuguese(this.activity);
        } else if (item.a == "Deutsche") {
            MainActivity.applyGerman(this.activity);
        } else if (item.a == "हिंदी") {
            MainActivity.applyHindi(this.activity);
        }

    }
}
