package minonex.mensuit.photo.editor.NewAds.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.List;

import app.ads2.AdManager;
import app.ads2.AppOpenContentCallback;
import app.ads2.AppOpenLoadCallback;
import app.ads2.AppOpenPaidEventListener;

/**
 * App-open ads: follows the current activity and, when the app comes back to the foreground,
 * shows a loaded app-open ad or loads one. It never holds a screen back: with no ad it does
 * nothing visible. Process lifecycle events reach it through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static volatile AppOpenManager instance;
    /** True while an app-open ad is on screen. */
    public static boolean isAdShowing = false;

    public Application application;
    public Activity currentActivity;
    public AppOpenAd appOpenAd;
    public boolean isLoading = false;
    /** True while an interstitial is on screen. */
    public boolean isShowing = false;
    public boolean isShowingAd = false;
    public boolean adClicked = false;
    public boolean isAppOpenEnabled = true;
    public boolean skipNextResume = false;
    public final List<Class<?>> disabledActivities = new ArrayList<>();

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /** Loads one ad unless one is loaded or loading; with showWhenLoaded it is shown on arrival. */
    public void loadAd(final boolean showWhenLoaded) {
        String adUnitId = ads.AdManager.appOpenResume;
        if (application == null || appOpenAd != null || isLoading || adUnitId == null || adUnitId.isEmpty()
                || !ads.AdManager.isNetworkAvailable(application)) {
            return;
        }
        isLoading = true;
        AppOpenLoadCallback loader = new AppOpenLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoading = false;
                appOpenAd = ad;
                ad.setOnPaidEventListener(new AppOpenPaidEventListener(this, ad, 0));
                if (showWhenLoaded) showAdIfAvailable();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoading = false;
            }
        };
        loader.manager = this;
        AppOpenAd.load(application, adUnitId, AdManager.getInstance().buildAdRequest(), loader);
    }

    public void showAdIfAvailable() {
        if (isAdShowing || currentActivity == null) return;
        if (appOpenAd == null) {
            loadAd(false);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
        appOpenAd.show(currentActivity);
    }

    /** The app came back to the foreground. */
    public void onResume() {
        if (!isAppOpenEnabled) return;
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        if (adClicked) {
            adClicked = false;
            return;
        }
        if (isShowing || currentActivity == null || disabledActivities.contains(currentActivity.getClass())) return;
        showAdIfAvailable();
    }

    public void onPause() {
    }

    /** The app went to the background: the next start may show an ad again. */
    public void onStop() {
        isShowingAd = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }
}
