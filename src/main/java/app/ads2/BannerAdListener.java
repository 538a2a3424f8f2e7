/*
 * Drives a banner AdView's placeholder and container and relays its events. When appOpenEnabled is
 * set, a click sets AppOpenManager's adClicked; every click also notifies the listener if present
 * and is logged with the manager's context and this unit id. Impressions only notify the listener.
 * After a load, an AdsTaskHandler built from this listener and the view becomes the banner's
 * paid-event listener.
 */
package app.ads2;

import android.view.View;
import android.widget.FrameLayout;


import app.admodel.AdEventListener;
import app.ads.AdsTaskHandler;

import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Swaps the shimmer placeholder for the banner. A load hides the shimmer and shows the container.
 * A failure hides both. Either outcome is passed on to the listener.
 */
public class BannerAdListener extends AdListener {
    /**
     * Supplies appOpenEnabled and the context used for click logging.
     */
    public final AdManager adManager;
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout adContainer;
    public final AdView adView;
    public final AdEventListener listener;
    public final String adUnitId;

    public BannerAdListener(
            AdManager adManager,
            ShimmerFrameLayout shimmerLayout,
            FrameLayout adContainer,
            AdView adView,
            AdEventListener listener,
            String adUnitId
    ) {
        super();
        this.adManager = adManager;
        this.shimmerLayout = shimmerLayout;
        this.adContainer = adContainer;
        this.adView = adView;
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (adManager.appOpenEnabled) {
            AppOpenManager.getInstance().adClicked = true;
        }
        if (listener != null)
            listener.onClicked();
        AdEventLogger.logAdClick(adManager.context, adUnitId);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // On both outcomes the animation is stopped, not only hidden.
        shimmerLayout.stopShimmer();
        adContainer.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.GONE);
        // listener may be null; the view changes happen either way.
        if (listener != null)
            listener.onLoadFailed(loadAdError);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (listener != null)
            listener.onImpression();
    }

    @Override
    public void onAdLoaded() {
        adView.getResponseInfo().getMediationAdapterClassName();
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        // This class makes the container visible only on a successful load.
        adContainer.setVisibility(View.VISIBLE);
        // The listener is told only after the views have switched.
        if (listener != null)
            listener.onAdLoaded();
        if (adView != null) {
            adView.setOnPaidEventListener(new AdsTaskHandler(this, adView));
        }
    }
}
