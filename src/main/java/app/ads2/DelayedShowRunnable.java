package app.ads2;

import android.app.Activity;

import app.ads3.InterstitialRetryLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Posted after the show sequence starts: shows the interstitial while the activity is alive, then
 * lets the caller continue.
 */
public class DelayedShowRunnable implements Runnable {
    public final AdManager adManager;
    public final Activity activity;
    public final InterstitialRetryLoader showTask;
    public final InterstitialAd interstitialAd;

    public DelayedShowRunnable(AdManager adManager, Activity activity, InterstitialRetryLoader showTask, InterstitialAd interstitialAd) {
        this.adManager = adManager;
        this.activity = activity;
        this.showTask = showTask;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            interstitialAd.show(activity);
        }
        // The content callback reports no impression, so the caller continues from here.
        showTask.onImpression();
    }
}
