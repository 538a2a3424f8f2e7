/*
 * Central ad helper: a shared instance holds flags and counters that the ad callbacks read or
 * update, and it loads interstitial and native ads with default AdRequests. Interstitial results
 * go to InterstitialLoadListener. An inline AdListener relays native results to an
 * AdEventListener, and each loaded native ad gets a NativeAdPaidEventHandler bound to this
 * manager, the context and the unit id.
 */
package app.ads2;

import android.content.Context;


import app.admodel.AdEventListener;

import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdManager {
    public Context context;
    /**
     * When true, ad clicks here, in BannerAdListener and in InterstitialContentCallback set
     * AppOpenManager's adClicked flag.
     */
    public boolean appOpenEnabled = false;
    /**
     * Raised by one for each native-ad paid event in NativeAdPaidEventHandler.
     */
    public int paidEventCount;
    /**
     * When true, InterstitialContentCallback skips listener.onDismissed.
     */
    public boolean adsDisabled = false;
    public int impressionCount;
    public static AdManager instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards; context is not
     * set here.
     */
    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void loadInterstitial(Context context, String adUnitId, AdEventListener listener) {
        AdRequest request = buildAdRequest();
        InterstitialAd.load(
                context, adUnitId, request, new InterstitialLoadListener(this, listener, context)
        );
    }

    public void loadNativeAd(Context context, String adUnitId, AdEventListener listener) {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        // The loaded-ad and failure callbacks use listener without a null check, so listener must
        // be non-null on those paths; the click and impression paths check it.
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        listener.onNativeAdLoaded(ad);
                        // The ad reaches the listener before the generic loaded signal and before
                        // its paid-event handler is attached.
                        listener.onAdLoaded();
                        ad.setOnPaidEventListener(
                                new NativeAdPaidEventHandler(
                                        AdManager.this,
                                        context,
                                        adUnitId,
                                        ad
                                )
                        );
                    }
                }
        ).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (appOpenEnabled) {
                            AppOpenManager.getInstance().adClicked = true;
                        }
                        if (listener != null)
                            listener.onClicked();
                        AdEventLogger.logAdClick(context, adUnitId);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadAdError.getMessage();
                        listener.onLoadFailed(loadAdError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // Counts impressions for every native ad loaded through this manager, even
                        // when listener is null.
                        impressionCount++;
                        if (listener != null)
                            listener.onImpression();
                    }
                }
        ).withNativeAdOptions(nativeAdOptions).build();
        adLoader.loadAd(buildAdRequest());
    }
}
