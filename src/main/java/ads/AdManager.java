/*
 * Keeps the app's ad settings in process-wide static fields and decides, for each click passed to
 * showInterstitial, whether to show the preloaded interstitial or let the caller go on at once.
 * RemoteConfigListener fills the settings and makes the first load request into adHolder.
 * showInterstitial reuses that holder and requests a load itself only when none has been asked
 * for. Shows are throttled by clickCount against clickLimit and by a per-ad-unit count of 100 kept
 * in setting_admod.pref. Paths that show nothing hand control back through AdCallback.onFinished,
 * either directly or via onImpression.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Locale;

import app.ads3.AdErrorWrapper;
import app.ads3.InterstitialRetryLoader;
import app.ads2.DelayedShowRunnable;
import app.ads2.InterstitialContentCallback;
import admodel.AdState;

public class AdManager {

    public static Boolean adsEnabled = true;
    public static String theme = "";
    public static String appOpenResume = "";
    public static String bannerAll = "";
    public static String bannerLanguage = "";
    public static String interstitialAll = "";
    public static String nativeBanner = "";
    public static String nativeBig = "";
    public static String redirectUrl = "";

    public static int firstClickInter = 1;
    /**
     * Incremented on each call that has no network, an empty id or no loaded ad, and on loaded
     * units still under their cap. RemoteConfigListener sets it to Ads_click minus
     * firstClickInter.
     */
    public static int clickCount = 3;
    public static int clickLimit = 3;
    public static int minClickCount = 1;
    public static boolean configLoaded = false;
    public static int initialClickCount = 0;
    public static String pendingAdUnit;

    /**
     * Set when either this class or RemoteConfigListener starts an interstitial load; both check
     * it first so they do not request twice.
     */
    public static boolean interstitialRequested = false;
    public static AdState adHolder = new AdState();
    public static Boolean remoteFlag = false;

    public static void showInterstitial(final Activity activity, String adId, final AdCallback callback) {
        // Without a connection nothing can load or show, so the click is still counted and the
        // caller continues at once.
        if (!isNetworkAvailable(activity)) {
            clickCount++;
            callback.onFinished();
            return;
        }

        // An empty unit id, as RemoteConfigListener leaves when ads are disabled, counts the click
        // and lets the caller go on.
        if (adId.equals("")) {
            clickCount++;
            callback.onFinished();
            return;
        }

        if (adHolder.isLoaded()) {
            app.ads3.AdManager loader = app.ads3.AdManager.getInstance();
            AdState state = adHolder;
            // Only onImpression releases the caller, so the caller resumes when an impression is
            // recorded or a skip path calls it, not when the ad is dismissed.
            app.ads3.AdCallback adCallback = new app.ads3.AdCallback() {
                @Override
                public void onDismissed() {
                }

                @Override
                public void onImpression() {
                    if (callback != null) callback.onFinished();
                }

                @Override
                public void onShowError(AdErrorWrapper result) {
                    if (result.loadAdError != null) {
                        result.loadAdError.getMessage();
                    } else if (result.adError != null) {
                        result.adError.getMessage();
                    } else if (!result.message.isEmpty()) {
                        result.message.toString();
                    }
                }
            };

            if (state.isLoaded()) {
                InterstitialRetryLoader showTask = new InterstitialRetryLoader(loader, adCallback, true, activity, state);
                app.ads2.AdManager showManager = app.ads2.AdManager.getInstance();
                InterstitialAd interstitialAd = state.ad;

                // Per-ad-unit show counts are cleared once a day
                if (!activity.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
                    activity.getSharedPreferences("setting_admod.pref", 0)
                            .edit()
                            .putLong("KEY_FIRST_TIME", System.currentTimeMillis())
                            .apply();
                    activity.getSharedPreferences("setting.pref", 0)
                            .edit()
                            .putBoolean("IS_FIRST_OPEN", true)
                            .apply();
                } else {
                    // A missing timestamp defaults to now, giving a difference of 0 and no reset.
                    // Example: stamped at time T, a call at T plus 25 hours passes the 86400000 ms
                    // (24 hour) check, so every count is cleared.
                    long firstTime = activity.getSharedPreferences("setting_admod.pref", 0)
                            .getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                    if (System.currentTimeMillis() - firstTime >= 86400000L) {
                        activity.getSharedPreferences("setting_admod.pref", 0).edit().clear().apply();
                        // clear() also removes KEY_FIRST_TIME, so the new window start has to be
                        // written again.
                        activity.getSharedPreferences("setting_admod.pref", 0)
                                .edit()
                                .putLong("KEY_FIRST_TIME", System.currentTimeMillis())
                                .apply();
                    }
                }

                if (interstitialAd == null) {
                    adCallback.onImpression();
                } else {
                    interstitialAd.setFullScreenContentCallback(
                            new InterstitialContentCallback(showManager, showTask, activity, interstitialAd));
                    String adUnitId = interstitialAd.getAdUnitId();
                    // A unit never counted reads as 0; one whose count has reached 100 is skipped.
                    if (activity.getSharedPreferences("setting_admod.pref", 0).getInt(adUnitId, 0) < 100) {
                        // Example with clickLimit 3: a count of 2 becomes 3 and is skipped, while
                        // a count of 3 becomes 4 and goes on to show.
                        if (++clickCount > clickLimit) {
                            // The ad is shown only when the app is at least RESUMED. Otherwise
                            // no ad is shown and the caller continues.
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                try {
                                    showTask.show();
                                } catch (Exception showError) {
                                    // If the show throws, onImpression lets the caller continue
                                    // and the return skips the delayed runnable. If that call also
                                    // throws, the trace is printed and the runnable is still
                                    // posted.
                                    try {
                                        showTask.callback.onImpression();
                                        return;
                                    } catch (Exception callbackError) {
                                        callbackError.printStackTrace();
                                    }
                                }
                                // Posted 800 ms later on the Handler of the calling thread's
                                // Looper.
                                new Handler().postDelayed(
                                        new DelayedShowRunnable(showManager, activity, showTask, interstitialAd), 800L);
                            } else {
                                adCallback.onImpression();
                            }
                        } else {
                            adCallback.onImpression();
                        }
                    } else {
                        adCallback.onImpression();
                    }
                }
            }
        } else {
            // No ad is ready, so the click is counted, one load is requested if none was, and the
            // caller goes on without waiting for it.
            clickCount++;

            if (!interstitialRequested && !adHolder.isLoaded()) {
                interstitialRequested = true;
                adHolder = app.ads3.AdManager.getInstance().loadInterstitialAd(activity, adId);
            }

            callback.onFinished();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static void setLocale(String languageCode, Context context) {
        Locale locale = new Locale(languageCode);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Layout direction follows the language, so for example "ar" switches the resources to
        // right-to-left as well as changing the locale.
        configuration.setLayoutDirection(locale);
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Called when the ad flow hands control back to the caller.
     */
    public interface AdCallback {
        void onFinished();
    }
}
