/*
 * Receives two asynchronous results for the main screen. The remote config task's values fill the
 * shared ad settings held in AdManager. The app update info decides whether to start a flexible
 * in-app update or to announce that one is ready. Both paths read fields of the activity, so its
 * remoteConfig, appUpdateManager and updateRequestCode must be set before either task completes.
 */
package app.listeners;

import android.content.IntentSender;

import ads.AdManager;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import minonex.mensuit.photo.editor.activity.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class MainActivityCallback implements OnSuccessListener<AppUpdateInfo>, OnCompleteListener<Boolean> {

    public MainActivityCallback(MainActivity activity, int variant) {
        this.activity = activity;
    }

    final public MainActivity activity;

    @Override
    public void onComplete(Task<Boolean> task) {
        MainActivity activity = this.activity;
        // A failed task changes nothing, so AdManager keeps whatever values it already held.
        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
            // When Ads_status is false, every unit ID is blanked and configLoaded is cleared, so
            // ad code sees only empty IDs. The redirect value is stored in both cases.
            AdManager.adsEnabled = remoteConfig.getBoolean("Ads_status");
            AdManager.redirectUrl = remoteConfig.getString("Ads_Redirect");
            Boolean adsEnabled = AdManager.adsEnabled;
            if (!adsEnabled) {
                AdManager.appOpenResume = "";
                AdManager.bannerAll = "";
                AdManager.bannerLanguage = "";
                AdManager.interstitialAll = "";
                AdManager.nativeBanner = "";
                AdManager.nativeBig = "";
                AdManager.configLoaded = false;
            } else {
                String firstClick = null;
                AdManager.theme = remoteConfig == null ? null : remoteConfig.getString("Ads_theme");
                if (remoteConfig != null) {
                    firstClick = remoteConfig.getString("Ads_first_click_inter");
                }

                try {
                    // If the first parse succeeds and Ads_click then fails, firstClickInter is
                    // already updated while clickCount and clickLimit keep their old values.
                    AdManager.firstClickInter = Integer.parseInt(firstClick);
                    // Going through String only normalises the number, e.g. "05" becomes "5"; the
                    // value parsed on the next lines is the same.
                    String clicks = String.valueOf(Integer.parseInt(remoteConfig.getString("Ads_click")));
                    AdManager.clickCount = Integer.parseInt(clicks);
                    AdManager.clickLimit = Integer.parseInt(clicks);
                    // Example: Ads_first_click_inter "2" and Ads_click "5" give clickLimit 5 and
                    // clickCount 5 - 2 = 3.
                    AdManager.clickCount -= AdManager.firstClickInter;
                } catch (NumberFormatException badClickSetting) {
                    // "Ads_first_click_inter" and "Ads_click" that are not integer text keep the
                    // current click values; the unit IDs below are still read.
                }
                AdManager.appOpenResume = remoteConfig.getString("Appopen_Resume");
                AdManager.bannerAll = remoteConfig.getString("Banner_All");
                AdManager.bannerLanguage = remoteConfig.getString("Banner_Language");
                AdManager.interstitialAll = remoteConfig.getString("Interstitial_All");
                AdManager.nativeBanner = remoteConfig.getString("Native_Banner");
                AdManager.nativeBig = remoteConfig.getString("Native_Big");
                // configLoaded turns true only after all six unit IDs have been read.
                AdManager.configLoaded = true;
            }
        }

    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        MainActivity activity = this.activity;
        // Starts the flexible update flow only when an update is available and that type is
        // allowed. Otherwise, an update already downloaded shows the ready snackbar.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            try {
                AppUpdateManager appUpdateManager = activity.appUpdateManager;
                // The request code lets the activity tell this flow's result apart from its other
                // activity results.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException exception) {
                // If the flow cannot be launched, the error is only logged, and no snackbar is
                // shown.
                exception.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateReadySnackbar();
        }

    }
}
