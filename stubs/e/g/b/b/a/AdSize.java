// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): banner sizes.
package e.g.b.b.a;

public final class AdSize {
    /** Banner, 320x50. */
    public static final AdSize a = new AdSize(320, 50);
    /** Smart banner: full width (-1) x 50. */
    public static final AdSize g = new AdSize(-1, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
