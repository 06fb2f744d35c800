// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): an interstitial that never loads.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.ei;

public class InterstitialAd implements Ad {
    public final String placementId;
    /** The ad's API. */
    public final ei a;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
        this.a = new ei(context, this);
    }
}
