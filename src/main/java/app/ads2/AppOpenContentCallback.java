/*
 * Follows the full-screen lifecycle of an app-open ad owned by an AppOpenManager. A dismissal and
 * a failed show both clear the manager's ad, reset the static isAdShowing flag and call
 * loadAd(false) for the next ad.
 */
package app.ads2;

import android.app.Activity;



import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Activity activity = manager.currentActivity;
        if (activity != null) {
            // A click is logged only while a current activity exists, using ads.AdManager.appOpenResume
            // as the unit id.
            AdEventLogger.logAdClick(activity, ads.AdManager.appOpenResume);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        // The reset happens before the reload call, so loadAd runs with appOpenAd already null.
        manager.loadAd(false);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adError.getMessage();

        Activity activity = manager.currentActivity;
        if (activity != null) {
            boolean destroyed = activity.isDestroyed();
        }

        manager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        manager.loadAd(false);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The ad reference is dropped as soon as the ad shows; in this callback a replacement is
        // requested only after a dismissal or a failed show.
        AppOpenManager.isAdShowing = true;
        manager.appOpenAd = null;
    }
}
