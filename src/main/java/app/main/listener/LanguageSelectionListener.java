/*
 * Handles a pick in the language quick-action menu by comparing the item's title with seven fixed
 * labels and calling the matching apply method on MainActivity.
 */
package app.main.listener;

import com.velritia.storymaker.storyart.MainActivity;

import me.piruin.quickaction.ActionItem;
import me.piruin.quickaction.QuickAction;

public class LanguageSelectionListener implements QuickAction.OnActionItemClickListener {
    public final MainActivity activity;

    public LanguageSelectionListener (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ActionItem item) {
        // The checks run in order and stop at the first match; a title equal to none of the seven
        // labels makes the click do nothing.
        if (item.getTitle() == "English") {
            MainActivity.applyEnglish(this.activity);
        } else if (item.getTitle() == "العربية") {
            MainActivity.applyArabic(this.activity);
        } else if (item.getTitle() == "Español") {
            MainActivity.applySpanish(this.activity);
        } else if (item.getTitle() == "français") {
            MainActivity.applyFrench(this.activity);
        } else if (item.getTitle() == "Português") {
            MainActivity.applyPortuguese(this.activity);
        } else if (item.getTitle() == "Deutsche") {
            MainActivity.applyGerman(this.activity);
        } else if (item.getTitle() == "हिंदी") {
            MainActivity.applyHindi(this.activity);
        }

    }
}
