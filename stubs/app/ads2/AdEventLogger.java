// Stand-in for merged library routines that the first commit called as androidx.activity.l_2 (an obfuscated
// class, not part of AndroidX's public API) and that no registry here serves: the ad layer's paid-event and
// click logging.
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdValue;

public final class AdEventLogger {
    private AdEventLogger() {
    }

    /** Paid ad event: adds the value to the running revenue total kept in dd_ad_pref. */
    public static void logPaidEvent(Context context, AdValue adValue, String adUnitId, String mediationAdapterClassName) {
        if (context == null || adValue == null) return;
        android.content.SharedPreferences prefs = context.getSharedPreferences("dd_ad_pref", 0);
        float total = prefs.getFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0f) + adValue.getValueMicros() / 1000000f;
        prefs.edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", total).apply();
    }

    /** Ad click: logged only. */
    public static void logAdClick(Context context, String adUnitId) {
        android.util.Log.d("Ads", "ad clicked: " + adUnitId);
    }
}
