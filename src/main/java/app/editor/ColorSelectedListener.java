/*
 * Receives the color int chosen in the background panel's picker, logs it under the fragment's tag
 * and passes it unchanged to activity.applyBackgroundColor.
 */
package app.editor;

import android.util.Log;

import com.rainliu.colorpicker.ColorPickerListener;

public class ColorSelectedListener implements ColorPickerListener {
    public final BackgroundFragment fragment;

    public ColorSelectedListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorPicked(int i) {
        Log.d(fragment.logTag, "Color is selected " + i);
        fragment.activity.applyBackgroundColor(i);
    }
}
