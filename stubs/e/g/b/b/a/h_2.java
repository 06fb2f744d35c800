// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): an interstitial that never fills.
package e.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h_2 {
    public final Context context;
    public String adUnitId;
    public a_2 listener;
    public final Loader a = new Loader();

    public h_2(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads and shows the interstitial. */
    public class Loader {
        /** Load: never fills, reports "no fill" (3) on the main looper. */
        public void a(AdRequest request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(3);
                    }
                }
            });
        }

        /** Is loaded: never. */
        public boolean b() {
            return false;
        }

        /** Show: nothing to show. */
        public void c() {
        }
    }
}
