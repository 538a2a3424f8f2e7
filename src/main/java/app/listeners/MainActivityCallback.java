package app.listeners;

import android.content.IntentSender;

import ads.AdManager;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateOptions;

import minonex.mensuit.photo.editor.activity.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import config.RemoteConfig;

import tasks.TaskListener;

/**
 * Handles the remote-config fetch result and the update check for MainActivity.
 */
public final class MainActivityCallback implements TaskListener, OnCompleteListener {

    public MainActivityCallback(MainActivity activity, int variant) {
        this.activity = activity;
    }

    final public MainActivity activity;

    @Override
    public void onComplete(Task task) {
        MainActivity activity = this.activity;
        int initialCode = MainActivity.INITIAL_CODE;
        // A failed fetch leaves every AdManager field as it was.
        if (task.isSuccessful()) {
            RemoteConfig remoteConfig = activity.adRemoteConfig;
            AdManager.adsEnabled = remoteConfig.getBoolean("Ads_status");
            remoteConfig = activity.adRemoteConfig;
            AdManager.redirectUrl = remoteConfig.getString("Ads_Redirect");
            Boolean adsEnabled = AdManager.adsEnabled;
            // With ads off, every unit ID is blanked and configLoaded is false, so readers see
            // empty strings instead of earlier values.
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
                remoteConfig = activity.adRemoteConfig;
                AdManager.theme = remoteConfig == null ? null : remoteConfig.getString("Ads_theme");
                remoteConfig = activity.adRemoteConfig;
                if (remoteConfig != null) {
                    firstClick = remoteConfig.getString("Ads_first_click_inter");
                }

                // "Ads_first_click_inter" and "Ads_click" must hold integer text. Anything else
                // throws NumberFormatException out of this callback.
                AdManager.firstClickInter = Integer.parseInt(firstClick);
                remoteConfig = activity.adRemoteConfig;
                String clicks = String.valueOf(Integer.parseInt(remoteConfig.getString("Ads_click")));
                // clickCount and clickLimit both start at "Ads_click".
                AdManager.clickCount = Integer.parseInt(clicks);
                AdManager.clickLimit = Integer.parseInt(clicks);
                // Example: Ads_click 5 with a first-click value of 2 leaves clickCount at 3 and
                // clickLimit at 5.
                AdManager.clickCount -= AdManager.firstClickInter;
                remoteConfig = activity.adRemoteConfig;
                AdManager.appOpenResume = remoteConfig.getString("Appopen_Resume");
                remoteConfig = activity.adRemoteConfig;
                AdManager.bannerAll = remoteConfig.getString("Banner_All");
                remoteConfig = activity.adRemoteConfig;
                AdManager.bannerLanguage = remoteConfig.getString("Banner_Language");
                remoteConfig = activity.adRemoteConfig;
                AdManager.interstitialAll = remoteConfig.getString("Interstitial_All");
                remoteConfig = activity.adRemoteConfig;
                AdManager.nativeBanner = remoteConfig.getString("Native_Banner");
                RemoteConfig lastConfig = activity.adRemoteConfig;
                AdManager.nativeBig = lastConfig.getString("Native_Big");
                // Set only after every unit ID has been read.
                AdManager.configLoaded = true;
            }
        }

    }

    @Override
    public void onSuccess(Object info) {
        MainActivity activity = this.activity;
        UpdateInfo appUpdateInfo = (UpdateInfo) info;
        int initialCode = MainActivity.INITIAL_CODE;
        // Starts the update flow only when availability is 2 and an intent exists for options
        // built with 0. Otherwise, install status 11 shows the ready snackbar.
        if (appUpdateInfo.updateAvailability == 2 && appUpdateInfo.intentFor(UpdateOptions.of(0)) != null) {
            try {
                UpdateManager appUpdateManager = activity.appUpdateManager;
                appUpdateManager.startUpdate(appUpdateInfo, 0, activity, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException exception) {
                exception.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus == 11) {
            activity.showUpdateReadySnackbar();
        }

    }
}
