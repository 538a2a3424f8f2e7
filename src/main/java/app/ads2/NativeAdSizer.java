package app.ads2;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import adstats.RevenueStats;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Converts 120dp to pixels for the current display. At density 2.75 that is 330px. It runs only
 * when the manager has a context and RevenueStats.variantDev is set. The media view sizes are read
 * but not kept.
 */
public class NativeAdSizer implements Runnable {
    public final AdManager adManager;
    public final NativeAdView adView;

    public NativeAdSizer(AdManager adManager, NativeAdView adView) {
        this.adManager = adManager;
        this.adView = adView;
    }

    @Override
    public void run() {
        if (adManager.context != null) {
            if (RevenueStats.variantDev) {
                DisplayMetrics displayMetrics =
                        adManager.context.getResources().getDisplayMetrics();
                float width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        120.0F,
                        displayMetrics
                );
                adView.getMediaView().getWidth();
                adView.getMediaView().getHeight();
                if (!(adView.getMediaView().getWidth() < width)) {
                    adView.getMediaView().getHeight();
                }
            }
        }
    }
}
