// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): no ad is ever
// filled or shown; every load ends in "no fill" through its failure callback.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Completes at once (on the main thread): there are no adapters to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        LoadAdError.post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Test device ids only matter to a server that fills ads; there is none. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {}
}
