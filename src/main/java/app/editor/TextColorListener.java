package app.editor;

import e.j.a.c_2;

public class TextColorListener implements c_2 {
    public final TextFragment fragment;

    public TextColorListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int i) {
        // selectedIndex must be a valid index into textItems, or this throws
        // ArrayIndexOutOfBoundsException.
        fragment.activity.textItems[fragment.activity.selectedIndex].setTextColor(i);
        // The shader is cleared because a Paint with a shader ignores its plain color.
        fragment.activity.textItems[fragment.activity.selectedIndex].textPaint.setShader(null);
        fragment.activity.textItems[fragment.activity.selectedIndex].setText_fill_type("c");
        // The mask drops alpha, so exactly six hex digits remain. Example: 0xFF336699 becomes
        // "336699".
        fragment.activity.textItems[fragment.activity.selectedIndex].setText_fill(String.format("%06X", (0xFFFFFF & i)));
    }
}
