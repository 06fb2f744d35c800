// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): an ad request.
package e.g.b.b.a;

public final class AdRequest {
    /** The request handed to the interstitial's loader. */
    public final AdRequest a = this;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
