// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that the registry doesn't serve.
// AdError: why an ad didn't load; here only a placement with no ad registered (no fill).
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int errorCode;
    public final String errorMessage;

    private AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
