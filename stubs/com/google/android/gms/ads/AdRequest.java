// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): no ad is ever
// filled or shown; every load ends in "no fill" through its failure callback.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(this); }
    }
}
