/*
 * Sets the selected text item's color to the picked int and clears any paint shader so that the
 * flat color shows.
 */
package app.editor;

import com.rainliu.colorpicker.ColorPickerListener;

public class TextColorListener implements ColorPickerListener {
    public final TextFragment fragment;

    public TextColorListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorPicked(int i) {
        fragment.activity.textItems[fragment.activity.selectedIndex].setTextColor(i);
        fragment.activity.textItems[fragment.activity.selectedIndex].textPaint.setShader(null);
        fragment.activity.textItems[fragment.activity.selectedIndex].setText_fill_type("c");
        // Stores the color as six uppercase hex digits without alpha; for example, 0xFF3366CC
        // becomes 3366CC.
        fragment.activity.textItems[fragment.activity.selectedIndex].setText_fill(String.format("%06X", (0xFFFFFF & i)));
    }
}
