/* Stand-in for the Google Mobile Ads SDK (not served in a form with both APIs the app calls): no ads are loaded; every load fails as it does offline. */
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }

    /** The answer every load gets here: no ad could be fetched. */
    static LoadAdError noNetwork() {
        return new LoadAdError(2, "Network error: ads are not served by this stand-in");
    }
}
