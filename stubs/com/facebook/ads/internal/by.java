// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the ad's controller.
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

public class by {
    /** Remembers the ad being shown. */
    public static class Shower {
        public InterstitialAd ad;

        public void a(InterstitialAd ad) {
            this.ad = ad;
        }
    }

    /** Settings. */
    public static class Settings {
        /** Showing is blocked. */
        public boolean b;
    }

    /** Presenter; never created here since the ad never loads. */
    public bw g;
    public final bt d = new bt();
    public final Shower f = new Shower();
    public final Settings b_4 = new Settings();
    public final Context c;
    public AdError lastError;

    public by(Context context) {
        this.c = context;
    }

    /** Records an error and goes back to idle. */
    public void a(int code, String message) {
        lastError = new AdError(code, message);
        d.b_4 = bt.a_2.IDLE;
    }
}
