/*
 * Follows an interstitial's full-screen lifecycle, writing shared static state and notifying an
 * optional listener. Showing sets ads.AdManager.remoteFlag to true and sets AppOpenManager's
 * isShowing. A dismissal keeps remoteFlag true, resets clickCount to 0 and clears isShowing. A
 * failed show sets remoteFlag to false and leaves isShowing untouched.
 */
package app.ads2;

import android.content.Context;


import app.admodel.AdEventListener;

import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialContentCallback extends FullScreenContentCallback {
    public final AdManager adManager;
    public final AdEventListener listener;
    public final Context context;
    public final InterstitialAd interstitialAd;

    public InterstitialContentCallback(
            AdManager adManager,
            AdEventListener listener,
            Context context,
            InterstitialAd interstitialAd
    ) {
        super();
        this.adManager = adManager;
        this.listener = listener;
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Click handling matches BannerAdListener and the native listener in AdManager.
        if (adManager.appOpenEnabled) {
            AppOpenManager.getInstance().adClicked = true;
        }
        if (listener != null)
            listener.onClicked();
        // Logged with the ad's own unit id and the context given at load time.
        AdEventLogger.logAdClick(context, interstitialAd.getAdUnitId());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        ads.AdManager.remoteFlag = Boolean.TRUE;
        ads.AdManager.clickCount = 0;
        AppOpenManager.getInstance().isShowing = false;
        if (listener != null) {
            // With adsDisabled set, a dismissal sends only onClosed; otherwise onDismissed comes
            // first, then onClosed.
            if (!adManager.adsDisabled)
                listener.onDismissed();
            listener.onClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        ads.AdManager.remoteFlag = Boolean.FALSE;
        adError.getMessage();
        if (listener != null) {
            // onShowFailed comes before onDismissed, and onClosed is never sent on this path.
            listener.onShowFailed(adError);
            if (!adManager.adsDisabled)
                listener.onDismissed();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        ads.AdManager.remoteFlag = Boolean.TRUE;
        AppOpenManager.getInstance().isShowing = true;
    }
}
