// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the ad's state.
package com.facebook.ads.internal;

public class bt {
    public enum a_2 { IDLE, LOADING, LOADED, SHOWING, SHOWN, DESTROYED }

    /** Current state. */
    public a_2 b_4 = a_2.IDLE;

    /** Returns true when moving to next is not allowed; otherwise moves and returns false. */
    public boolean a(a_2 next, String action) {
        boolean allowed;
        switch (next) {
            case LOADING:
                allowed = b_4 != a_2.DESTROYED && b_4 != a_2.SHOWING;
                break;
            case LOADED:
                allowed = b_4 == a_2.LOADING;
                break;
            case SHOWING:
                allowed = b_4 == a_2.LOADED;
                break;
            case SHOWN:
                allowed = b_4 == a_2.SHOWING;
                break;
            case DESTROYED:
                allowed = true;
                break;
            default:
                allowed = b_4 != a_2.DESTROYED;
                break;
        }
        if (!allowed) {
            return true;
        }
        b_4 = next;
        return false;
    }
}
