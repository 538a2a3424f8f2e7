/*
 * Application base that, after the parent's startup, creates the ad initializer, stores an install
 * time when getInstallTime returns 0, and restores the running ad revenue total from dd_ad_pref
 * into RevenueStats.
 */
package ads;

import adinit.AdInitializer;
import adstats.InstallTimeHelper;
import adstats.RevenueStats;
import appbase.AppBase;

public abstract class BaseApplication extends AppBase {
    public AdInitializer adInitializer;

    @Override
    public void onCreate() {
        super.onCreate();

        adInitializer = new AdInitializer(this);

        if (InstallTimeHelper.getInstallTime(this) == 0L) {
            getSharedPreferences("dd_ad_pref", 0)
                    .edit()
                    .putLong("KEY_INSTALL_TIME", System.currentTimeMillis())
                    .apply();
        }

        RevenueStats.totalRevenue = getSharedPreferences("dd_ad_pref", 0).getFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0);
    }
}
