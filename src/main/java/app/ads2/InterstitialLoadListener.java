/*
 * Handles an interstitial load result. Both outcomes clear ads.AdManager.interstitialRequested and
 * inform the listener if present; a success also raises initialClickCount by one.
 */
package app.ads2;

import android.content.Context;

import app.admodel.AdEventListener;
import app.ads.AdsTaskHandler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final AdEventListener listener;
    public final Context context;

    public InterstitialLoadListener(AdManager adManager, AdEventListener listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Cleared before the listener runs, so the listener sees the request as finished.
        ads.AdManager.interstitialRequested = false;
        loadAdError.getMessage();
        if (listener != null)
            listener.onLoadFailed(loadAdError);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        ads.AdManager.initialClickCount++;
        ads.AdManager.interstitialRequested = false;

        if (listener != null)
            listener.onInterstitialLoaded(interstitialAd);
        // The paid-event handler is attached after the listener has the ad, and it uses the
        // context given at load time.
        interstitialAd.setOnPaidEventListener(new AdsTaskHandler(context, interstitialAd));
    }

}
