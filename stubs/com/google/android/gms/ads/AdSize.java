// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): no ad is ever
// filled or shown; every load ends in "no fill" through its failure callback.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }

    /** An anchored banner as wide as given (dp), 50 dp high on phones and up to 90 dp on wide screens. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width * 50 / 360)));
    }

    public int getHeight() { return height; }
}
