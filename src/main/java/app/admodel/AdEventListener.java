/*
 * Lets a caller follow one ad request through its load, show, click and close events by overriding
 * the matching hooks, with an integer kind fixed when the listener is built. Interstitial and
 * native loads each get a hook that hands over the loaded ad, and load and show failures carry
 * separate error types.
 */
package app.admodel;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the events of one ad request. Every hook does nothing unless overridden.
 */
public abstract class AdEventListener {
    public final int kind;

    public AdEventListener(int kind) {
        this.kind = kind;
    }

    public void onAdRequested() {
    }

    public void onAdRequestStarted() {
    }

    public void onAdLoaded() {
    }

    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onLoadFailed(LoadAdError error) {
    }

    public void onShowFailed(AdError error) {
    }

    public void onClicked() {
    }

    public void onImpression() {
    }

    public void onDismissed() {
    }

    public void onClosed() {
    }
}
