/*
 * Applies a completed remote config fetch to AdManager's static settings. On success it reads the
 * ads switch and the redirect URL. When ads are on, it then loads the click thresholds and ad unit
 * ids, initialises ads and starts the first interstitial load. When ads are off, it blanks every
 * unit id so that AdManager's empty-id check lets callers through.
 */
package ads;

import android.content.Context;

import minonex.mensuit.photo.editor.NewAds.application.MyApplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final MyApplication application;
    public final Context context;

    public RemoteConfigListener(MyApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void onComplete(Task<Boolean> task) {

        // A failed fetch changes nothing, so the static defaults or earlier values stay in effect.
        if (!task.isSuccessful()) {
            return;
        }

        AdManager.adsEnabled = application.remoteConfig.getBoolean("Ads_status");
        AdManager.redirectUrl = application.remoteConfig.getString("Ads_Redirect");

        if (AdManager.adsEnabled) {

            AdManager.theme = application.remoteConfig.getString("Ads_theme");
            try {
                AdManager.firstClickInter = Integer.parseInt(application.remoteConfig.getString("Ads_first_click_inter"));

                AdManager.clickCount = Integer.parseInt(application.remoteConfig.getString("Ads_click"));
                AdManager.clickLimit = AdManager.clickCount;

                // Example: Ads_click 3 and Ads_first_click_inter 1 give clickLimit 3 and
                // clickCount 2. The first loaded-ad click then reaches 3 and is skipped, and the
                // second reaches 4 and passes the limit; with first-click 0, the very first click
                // passes. If Ads_click fails to parse, firstClickInter already holds its new
                // value.
                AdManager.clickCount = AdManager.clickCount - AdManager.firstClickInter;
            } catch (NumberFormatException badClickSetting) {
                // An empty or non-numeric click setting keeps the current click values; the unit
                // ids below are still read.
            }
            AdManager.appOpenResume = application.remoteConfig.getString("Appopen_Resume");
            AdManager.bannerAll = application.remoteConfig.getString("Banner_All");
            AdManager.bannerLanguage = application.remoteConfig.getString("Banner_Language");
            AdManager.interstitialAll = application.remoteConfig.getString("Interstitial_All");
            AdManager.nativeBanner = application.remoteConfig.getString("Native_Banner");
            AdManager.nativeBig = application.remoteConfig.getString("Native_Big");
            AdManager.configLoaded = true;
            application.initAds();

            // interstitialRequested is shared with AdManager.showInterstitial, so only one of the
            // two starts the first load; the flag is set after the request is made.
            if (!AdManager.remoteFlag && !AdManager.interstitialRequested) {
                if (!AdManager.adHolder.isLoaded()) {
                    AdManager.adHolder.isLoaded();
                    AdManager.adHolder = app.ads3.AdManager.getInstance().loadInterstitialAd(
                            context,
                            AdManager.interstitialAll
                    );
                    AdManager.interstitialRequested = true;
                }
            }

        } else {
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
