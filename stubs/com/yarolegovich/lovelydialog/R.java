// Stand-in for an info dialog library (not served by any registry): view ids.
package com.yarolegovich.lovelydialog;

public final class R {
    public static final class id {
        /** Id of the dialog's coloured header. */
        public static final int ld_color_area = 0x7e0a0001;
    }
}
