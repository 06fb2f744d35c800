// Stand-in for a quick-action popup library (not served by any registry): view ids.
package me.piruin.quickaction;

public final class R {
    public static final class id {
        public static final int arrow_up = 0x7e0b0001;
        public static final int arrow_down = 0x7e0b0002;
    }
}
