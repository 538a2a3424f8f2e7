package adstats;

import android.content.Context;

/**
 * The first install time the app stored, or 0 before it is stored.
 */
public class InstallTimeHelper {
    public static long getInstallTime(Context context) {
        return context.getSharedPreferences("dd_ad_pref", 0).getLong("KEY_INSTALL_TIME", 0L);
    }
}
