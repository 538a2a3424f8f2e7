// Stand-in for a merged library helper class that the code calls as androidx.activity.l_2 (not part
// of AndroidX's public API): the ad layer's paid-event and click logging (q, o) and the drawable
// start/stop helpers (u, v, k).
package androidx.activity;

import android.content.Context;

import com.google.android.gms.ads.AdValue;

public final class l_2 {
    private l_2() {
    }

    /** Paid ad event: adds the value to the running revenue total kept in dd_ad_pref. */
    public static void q(Context context, AdValue adValue, String adUnitId, String mediationAdapterClassName) {
        if (context == null || adValue == null) return;
        android.content.SharedPreferences prefs = context.getSharedPreferences("dd_ad_pref", 0);
        float total = prefs.getFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0f) + adValue.getValueMicros() / 1000000f;
        prefs.edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", total).apply();
    }

    /** Starts every drawable of the array (none when it is null). */
    public static void u(drawable.shapes.BaseDrawable[] drawables) {
        if (drawables == null) return;
        for (drawable.shapes.BaseDrawable d : drawables) d.start();
    }

    /** Stops every drawable of the array (none when it is null). */
    public static void v(drawable.shapes.BaseDrawable[] drawables) {
        if (drawables == null) return;
        for (drawable.shapes.BaseDrawable d : drawables) d.stop();
    }

    /** Whether any drawable of the array is running. */
    public static boolean k(drawable.shapes.BaseDrawable[] drawables) {
        if (drawables == null) return false;
        for (drawable.shapes.BaseDrawable d : drawables) if (d.isRunning()) return true;
        return false;
    }

    /** Ad click: logged only. */
    public static void o(Context context, String adUnitId) {
        android.util.Log.d("Ads", "ad clicked: " + adUnitId);
    }
}
