// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): an ad error.
package com.facebook.ads;

public class AdError {
    /** Error code. */
    public final int a;
    /** Error message. */
    public final String b;

    public AdError(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
