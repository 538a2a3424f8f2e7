package app.ads2;

import android.content.Context;

import androidx.activity.l_2;

import app.admodel.AdFormat;

import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager.Loader;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * variant selects a branch, but both branches do the same thing. Every paid event goes to l_2.q
 * with the application context, the ad unit id and the adapter class name.
 */
public final class AppOpenPaidEventListener implements OnPaidEventListener {
    public final int variant;

    public final Loader callback;

    public final AppOpenAd appOpenAd;

    public AppOpenPaidEventListener(Loader callback, AppOpenAd appOpenAd, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        switch (variant) {
            case 0: {
                Loader callback = this.callback;
                AppOpenAd appOpenAd = this.appOpenAd;

                // The context is taken from the loader's owner, not from the ad.
                Context context = callback.owner.appContext.getApplicationContext();
                String adUnitId = appOpenAd.getAdUnitId();
                String responseInfo = appOpenAd.getResponseInfo().getMediationAdapterClassName();
                AdFormat format = AdFormat.APP_OPEN;

                l_2.q(context, value, adUnitId, responseInfo);
                return;
            }
            default: {
                Loader callback = this.callback;
                AppOpenAd appOpenAd = this.appOpenAd;

                Context context = callback.owner.appContext.getApplicationContext();
                String adUnitId = appOpenAd.getAdUnitId();
                String responseInfo = appOpenAd.getResponseInfo().getMediationAdapterClassName();
                AdFormat format = AdFormat.APP_OPEN;

                l_2.q(context, value, adUnitId, responseInfo);
                return;
            }
        }
    }
}
