// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the interstitial's API.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class ei {
    /** Holds the listener. */
    public static class Holder {
        public InterstitialAdListener c;
    }

    public final Holder a = new Holder();
    public by b_4;
    public InterstitialAd c;

    public ei(Context context, InterstitialAd ad) {
        this.c = ad;
        this.b_4 = new by(context);
    }

    /** Never fills: reports "No fill" to the listener on the main looper. */
    public void loadAd() {
        b_4.d.a(bt.a_2.LOADING, "loadAd()");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (b_4.d.b_4 == bt.a_2.LOADING) {
                    b_4.d.b_4 = bt.a_2.IDLE;
                }
                InterstitialAdListener listener = a.c;
                if (listener != null) {
                    listener.onError(c, new AdError(1001, "No fill"));
                }
            }
        });
    }

    public void destroy() {
        b_4.d.b_4 = bt.a_2.DESTROYED;
        a.c = null;
    }
}
