/*
 * Applies a picked color as the solid background of the activity's selected text item. It turns
 * color mode on and the image background off, stores the color in defaultColor, and redraws
 * through setSolidColor.
 */
package app.editor;

import android.util.Log;

import com.rainliu.colorpicker.ColorPickerListener;

public class TextBackgroundColorListener implements ColorPickerListener {
    public final TextFragment fragment;

    public TextBackgroundColorListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorPicked(int i) {
        fragment.activity.textItems[fragment.activity.selectedIndex].setBgColorChk(true);
        fragment.activity.textItems[fragment.activity.selectedIndex].setBg_img(false);
        fragment.activity.textItems[fragment.activity.selectedIndex].setsolidcolorenable(true);

        Log.d(fragment.logTag, "Click on text BG color");
        fragment.activity.textItems[fragment.activity.selectedIndex].defaultColor = i;
        // Passes the defaultColor just stored, together with the item's unchanged txtbgColorRadius
        // and alpha.
        fragment.activity.textItems[fragment.activity.selectedIndex].setSolidColor(fragment.activity.textItems[fragment.activity.selectedIndex].defaultColor, fragment.activity.textItems[fragment.activity.selectedIndex].txtbgColorRadius, fragment.activity.textItems[fragment.activity.selectedIndex].alpha);

    }
}
