// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): banner sizes.
package com.google.android.gms.ads;

public final class AdSize {
    /** Banner, 320x50. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** Smart banner: full width (-1) x 50. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
