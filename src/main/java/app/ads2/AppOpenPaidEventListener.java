package app.ads2;

import android.content.Context;


import app.admodel.AdFormat;


import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * variant selects a branch, but both branches do the same thing. Every paid event goes to
 * AdEventLogger.logPaidEvent with the application context, the ad unit id and the adapter class name.
 */
public final class AppOpenPaidEventListener implements OnPaidEventListener {
    public final int variant;

    public final AppOpenLoadCallback callback;

    public final AppOpenAd appOpenAd;

    public AppOpenPaidEventListener(AppOpenLoadCallback callback, AppOpenAd appOpenAd, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        switch (variant) {
            case 0: {
                AppOpenLoadCallback callback = this.callback;
                AppOpenAd appOpenAd = this.appOpenAd;

                // The context is taken from the loader's manager, not from the ad.
                Context context = callback.manager.application.getApplicationContext();
                String adUnitId = appOpenAd.getAdUnitId();
                String responseInfo = appOpenAd.getResponseInfo().getMediationAdapterClassName();
                AdFormat format = AdFormat.APP_OPEN;

                AdEventLogger.logPaidEvent(context, value, adUnitId, responseInfo);
                return;
            }
            default: {
                AppOpenLoadCallback callback = this.callback;
                AppOpenAd appOpenAd = this.appOpenAd;

                Context context = callback.manager.application.getApplicationContext();
                String adUnitId = appOpenAd.getAdUnitId();
                String responseInfo = appOpenAd.getResponseInfo().getMediationAdapterClassName();
                AdFormat format = AdFormat.APP_OPEN;

                AdEventLogger.logPaidEvent(context, value, adUnitId, responseInfo);
                return;
            }
        }
    }
}
