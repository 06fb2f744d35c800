// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the ad's presenter.
package com.facebook.ads.internal;

import android.content.Context;

public class bw {
    public final by.Shower shower;
    public final by controller;
    public final Context context;
    /** Loaded flag. */
    public boolean c;

    public bw(by.Shower shower, by controller, Context context) {
        this.shower = shower;
        this.controller = controller;
        this.context = context;
    }

    /** Show: there is no ad content, so the ad is only marked shown. */
    public void e() {
        controller.d.a(bt.a_2.SHOWN, "show()");
    }
}
