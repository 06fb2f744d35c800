// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): an ad error.
package com.facebook.ads;

public class AdError {
    public final int errorCode;
    public final String errorMessage;

    public AdError(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
