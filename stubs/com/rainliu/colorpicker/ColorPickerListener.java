// Stand-in for a colour picker library (not served by any registry): the colour listener.
package com.rainliu.colorpicker;

public interface ColorPickerListener {
    void onColorPicked(int color);
}
