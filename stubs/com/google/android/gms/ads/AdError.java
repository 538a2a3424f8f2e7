// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): no ad is ever
// filled or shown; every load ends in "no fill" through its failure callback.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
