/*
 * Applies fetched remote config values to static AdManager fields once the splash screen's fetch
 * completes; a failed fetch changes nothing. If ads are off, every unit id is blanked and
 * configLoaded is cleared. If ads are on and a redirect package is set, the unit ids are blanked
 * and the user is sent to that app or its store page, and the splash activity finishes. Otherwise
 * theme, click settings and unit ids are read, configLoaded is set, and a single interstitial load
 * starts, guarded by a static flag so repeat completions do not request another.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import minonex.mensuit.photo.editor.NewAds.SpleshActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ads.AdManager;

public class SplashFetchListener implements OnCompleteListener<Boolean> {
    /**
     * Supplies remoteConfig for every read, plus the context used for package lookups and starting
     * activities.
     */
    public final SpleshActivity activity;

    public SplashFetchListener(SpleshActivity spleshActivity) {
        this.activity = spleshActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed fetch leaves every AdManager field exactly as it was.
        if (task.isSuccessful()) {
            AdManager.adsEnabled = activity.remoteConfig.getBoolean("Ads_status");
            // Read before adsEnabled is checked, so redirectUrl is updated even when ads are off.
            AdManager.redirectUrl = activity.remoteConfig.getString("Ads_Redirect");
            if (AdManager.adsEnabled) {
                AdManager.redirectUrl = activity.remoteConfig.getString("Ads_Redirect");
                // Any non-empty value is treated as a package name, and the ad setup below is
                // skipped entirely.
                if (!AdManager.redirectUrl.equals("")) {
                    AdManager.appOpenResume = "";
                    AdManager.bannerAll = "";
                    AdManager.bannerLanguage = "";
                    AdManager.interstitialAll = "";
                    AdManager.nativeBanner = "";
                    AdManager.nativeBig = "";

                    AdManager.configLoaded = false;
                    Context context = activity;
                    // Open the redirect app if it is installed, else its store page
                    PackageManager packageManager = context.getPackageManager();
                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(AdManager.redirectUrl);
                    // The app is launched only if a launch intent exists and resolves to at least
                    // one activity. Otherwise the store page for that package id opens.
                    if (launchIntentForPackage != null
                            && !packageManager.queryIntentActivities(launchIntentForPackage, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                        Intent LaunchIntent = activity.getPackageManager().getLaunchIntentForPackage(AdManager.redirectUrl);
                        activity.startActivity(LaunchIntent);
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AdManager.redirectUrl)));
                    }
                    // The splash activity finishes and returns, so theme, click and unit id fields
                    // stay blank and configLoaded stays false.
                    activity.finish();
                    return;
                }
                AdManager.theme = activity.remoteConfig.getString("Ads_theme");

                try {
                    // firstClickInter is assigned before Ads_click is parsed, so a bad Ads_click
                    // still leaves the new firstClickInter in place.
                    AdManager.firstClickInter = Integer.parseInt(
                            activity.remoteConfig.getString("Ads_first_click_inter"));
                    int data = Integer.parseInt(activity.remoteConfig.getString("Ads_click"));
                    // Example: Ads_click "5" and Ads_first_click_inter "2" give clickLimit 5 and
                    // clickCount 5 - 2 = 3.
                    AdManager.clickCount = AdManager.clickLimit = data;
                    AdManager.clickCount = AdManager.clickCount - AdManager.firstClickInter;
                } catch (NumberFormatException badClickSetting) {
                    // An empty or non-numeric click setting keeps the current click values; the
                    // unit ids below are still read.
                }

                AdManager.appOpenResume = activity.remoteConfig.getString("Appopen_Resume");
                AdManager.bannerAll = activity.remoteConfig.getString("Banner_All");
                AdManager.bannerLanguage = activity.remoteConfig.getString("Banner_Language");
                AdManager.interstitialAll = activity.remoteConfig.getString("Interstitial_All");
                AdManager.nativeBanner = activity.remoteConfig.getString("Native_Banner");
                AdManager.nativeBig = activity.remoteConfig.getString("Native_Big");

                AdManager.configLoaded = true;
                // Only the first completion that reaches here starts a load. Its result goes to
                // adHolder, using the Interstitial_All id just read.
                if (!AdManager.interstitialRequested) {
                    AdManager.interstitialRequested = true;
                    AdManager.adHolder = app.ads3.AdManager.getInstance().loadInterstitialAd(activity, AdManager.interstitialAll);
                }
            } else {
                // With ads disabled, the unit ids are blanked so no ad code finds an id to load.
                AdManager.appOpenResume = "";
                AdManager.bannerAll = "";
                AdManager.bannerLanguage = "";
                AdManager.interstitialAll = "";
                AdManager.nativeBanner = "";
                AdManager.nativeBig = "";

                AdManager.configLoaded = false;
            }
        }
    }
}
