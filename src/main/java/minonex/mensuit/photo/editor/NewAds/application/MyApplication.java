/*
 * Sets up ads when the application process starts and keeps one shared bitmap that is recycled
 * when it is replaced. onCreate sets the static instance first and excludes two activities from
 * the app-open manager. It then initializes Mobile Ads and wires the app-open manager into the
 * activity and process lifecycles. If the network is unavailable at launch, it registers a
 * receiver that fetches Firebase Remote Config once connectivity returns while config has not
 * loaded.
 */
package minonex.mensuit.photo.editor.NewAds.application;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;

import androidx.lifecycle.ProcessLifecycleOwner;

import minonex.mensuit.photo.editor.NewAds.SpleshActivity;
import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.SettingActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.List;
import java.util.Objects;

import app.ads2.AdManager;
import app.ads2.AdSdkInitListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import ads.BaseApplication;
import ads.RemoteConfigListener;

import adinit.AdInitializer;
import adstats.RevenueStats;

public class MyApplication extends BaseApplication {
    /**
     * This field is assigned in onCreate before initAds and the network check, and it is null
     * until then.
     */
    public static MyApplication instance;
    public Bitmap cachedBitmap;
    public FirebaseRemoteConfig remoteConfig;
    public ConnectivityReceiver connectivityReceiver;

    /**
     * The receiver is an inner class so that it can pass the enclosing application to
     * fetchRemoteConfig.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        @SuppressLint("UnsafeProtectedBroadcastReceiver")
        public void onReceive(Context context, Intent intent) {
            try {
                // Every broadcast that arrives while the network is up and before configLoaded is
                // set starts another fetch.
                if (ads.AdManager.isNetworkAvailable(context) && !ads.AdManager.configLoaded) {
                    fetchRemoteConfig(MyApplication.this, context);
                }
            } catch (NullPointerException e) {
                e.getMessage();
                e.printStackTrace();
            }
        }
    }

    /**
     * A minimum fetch interval of 0 makes each call go to the server instead of using a cached
     * result. Defaults from the XML resource are set before fetchAndActivate, and
     * RemoteConfigListener handles completion with the application and context.
     */
    public static void fetchRemoteConfig(MyApplication myApplication, Context context) {
        Objects.requireNonNull(myApplication);
        myApplication.remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder newBuilder = new FirebaseRemoteConfigSettings.Builder();
        newBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings build = newBuilder.build();
        myApplication.remoteConfig.setDefaultsAsync(R.xml.myconfigvalues);
        myApplication.remoteConfig.setConfigSettingsAsync(build);
        myApplication.remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(myApplication, context));
    }

    public final void initAds() {

        // The AdInitializer is built here with the arguments 0 and "develop", and app open is
        // forced on.
        adInitializer = new AdInitializer(this, 0, "develop");
        adInitializer.appOpenResume = ads.AdManager.appOpenResume;
        adInitializer.appOpenEnabled = true;



        app.ads3.AdManager adManager = app.ads3.AdManager.getInstance();
        AdInitializer adInitializer2 = this.adInitializer;
        Objects.requireNonNull(adManager);
        if (adInitializer2 == null) {
            throw new RuntimeException("cant not set AdConfig null");
        }
        RevenueStats.variantDev = adInitializer2.variantDev;
        AdManager instance = AdManager.getInstance();
        List<String> testDeviceIds = adInitializer2.testDeviceIds;
        Objects.requireNonNull(instance);
        // From API 28, WebView cannot share a data directory between processes. Any process other
        // than the main package process therefore gets its own suffix, and this must be set before
        // Mobile Ads creates a WebView.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        MobileAds.initialize(this, AdSdkInitListener.instance);
        // Test device ids come from the initializer and apply to every later ad request.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
        instance.context = this;
        // appOpenEnabled was set true above, so this branch always runs. It registers the manager
        // for both activity callbacks and process foreground and background events.
        if (adInitializer2.appOpenEnabled) {
            AppOpenManager appOpenManager = AppOpenManager.getInstance();
            Application application = adInitializer2.application;
            appOpenManager.isShowingAd = false;
            appOpenManager.application = application;
            application.registerActivityLifecycleCallbacks(appOpenManager);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
        }
        // Both flags on the ads2 manager are set unconditionally after initialization.
        AdManager.getInstance().appOpenEnabled = true;
        AdManager.getInstance().adsDisabled = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AppOpenManager appOpenManager = AppOpenManager.getInstance();
        Objects.requireNonNull(appOpenManager);
        // The activities are registered before initAds attaches the app-open manager to the
        // lifecycles.
        appOpenManager.disabledActivities.add(SpleshActivity.class);

        AppOpenManager appOpenManager2 = AppOpenManager.getInstance();
        Objects.requireNonNull(appOpenManager2);
        appOpenManager2.disabledActivities.add(SettingActivity.class);

        Objects.requireNonNull(AdManager.getInstance());
        initAds();


        // The receiver is registered only when there is no network at launch, and any exception
        // from registering it is ignored.
        if (!ads.AdManager.isNetworkAvailable(instance)) {
            Context context = instance;
            try {
                this.connectivityReceiver = new ConnectivityReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(this.connectivityReceiver, intentFilter);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The previous bitmap is recycled unless it is already recycled. Passing the bitmap that is
     * already held recycles it before it is stored again.
     */
    public void replaceBitmap(Bitmap bitmap) {
        Bitmap bitmap2 = this.cachedBitmap;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
            this.cachedBitmap = null;
        }
        this.cachedBitmap = bitmap;
    }
}
