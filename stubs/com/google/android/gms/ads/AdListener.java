// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): no ad is ever
// filled or shown; every load ends in "no fill" through its failure callback.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}
}
