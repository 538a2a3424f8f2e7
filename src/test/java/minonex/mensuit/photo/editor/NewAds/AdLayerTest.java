/*
 * Checks how the ad layer behaves when no ad can be filled. A banner and a native ad must hide
 * their areas rather than leave empty space, and the interstitial gate must let the caller go on
 * whether or not an ad shows. AdManager keeps its state in static fields. Each test resets those
 * fields first and reads them back as the outcome. Ad loads finish on the main looper, so any
 * check that depends on a load result first idles that looper.
 */
package minonex.mensuit.photo.editor.NewAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import ads.AdManager;
import admodel.AdState;
import minonex.mensuit.photo.editor.NewAds.ads.nativeAds.NativeAdView;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.NativeAdVisibilityListener;
import minonex.mensuit.photo.editor.activity.LanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The ad layer on the stand-in SDK, where every request ends in "no fill".
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * Ad unit ids for the three ad formats; LoadedInterstitial reports INTERSTITIAL as its own
     * unit.
     */
    private static final String BANNER = "ca-app-pub-3940256099942544/9214589741";
    private static final String NATIVE = "ca-app-pub-3940256099942544/2247696110";
    private static final String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";

    @Before
    public void resetAdState() {
        // A fresh AdState holds no ad, so showInterstitial finds nothing to show unless a test
        // puts an ad in.
        AdManager.adHolder = new AdState();
        AdManager.interstitialRequested = false;
        AdManager.bannerLanguage = BANNER;
        // Two clicks against a minimum of ten; the gate test expects one showInterstitial call to
        // raise this to 3.
        AdManager.clickCount = 2;
        AdManager.minClickCount = 10;
    }

    @Test
    public void bannerAreaIsHiddenOnNoFill() {
        Activity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Runs the queued no-fill result, after which the activity has hidden the shimmer and the
        // strip that holds the banner.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = activity.findViewById(R.id.banner_container);
        assertTrue("the banner was requested", container.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_container_banner).getVisibility());
        assertEquals("no empty strip is left", View.GONE, activity.findViewById(R.id.relative_bottom1).getVisibility());
    }

    @Test
    public void nativeAdAreaIsHiddenOnNoFill() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The rate dialog's layout is set on a plain activity to get a NativeAdView and the area
        // around it.
        activity.setContentView(R.layout.dialog_rate);
        RelativeLayout area = activity.findViewById(R.id.relative_ads_views);
        NativeAdView nativeAdView = activity.findViewById(R.id.destinyNativeAds);
        nativeAdView.loadAd(activity, NATIVE, new NativeAdVisibilityListener(area));
        // Before the looper runs, the load is still pending, so the loading view shows; idling
        // delivers the failure, and NativeAdVisibilityListener then hides the whole area.
        assertEquals(View.VISIBLE, nativeAdView.loadingView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, area.getVisibility());
    }

    @Test
    public void interstitialGateGoesOnWithoutAnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] finished = {false};
        AdManager.showInterstitial(activity, INTERSTITIAL, () -> finished[0] = true);
        assertTrue("the caller continues at once", finished[0]);
        // Each call counts a click, so 2 becomes 3 even though no ad is shown.
        assertEquals(3, AdManager.clickCount);
        assertTrue("one preload was started", AdManager.interstitialRequested);

        // The preload's no-fill arrives here and clears interstitialRequested, so a later call may
        // start a new preload.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the failed preload leaves the gate open", AdManager.interstitialRequested);
        assertFalse(AdManager.adHolder.isLoaded());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline: showInterstitial still runs the caller but
        // starts no load.
        shadowOf(cm).setActiveNetworkInfo(null);
        finished[0] = false;
        AdManager.showInterstitial(activity, INTERSTITIAL, () -> finished[0] = true);
        assertTrue("offline the caller continues too", finished[0]);
        assertFalse("and no preload starts", AdManager.interstitialRequested);
    }

    @Test
    public void preloadedInterstitialPastTheClickLimitStillLetsTheCallerGoOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdState state = new AdState();
        // An already loaded ad in the holder sends showInterstitial down its show path; with
        // clickCount equal to clickLimit, this call is the one past the limit.
        state.setAd(new LoadedInterstitial());
        AdManager.adHolder = state;
        AdManager.clickCount = 3;
        AdManager.clickLimit = 3;
        boolean[] finished = {false};
        AdManager.showInterstitial(activity, INTERSTITIAL, () -> finished[0] = true);
        // LoadedInterstitial's callback setter and show do nothing, so no dismiss event reaches
        // AdManager. The caller still runs within this second of idling, and the count rises from
        // 3 to 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(finished[0]);
        assertEquals(4, AdManager.clickCount);
        // The first show stamps the day, so the per-unit counts are cleared a day later.
        assertTrue(activity.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false));
        assertTrue(activity.getSharedPreferences("setting_admod.pref", 0).contains("KEY_FIRST_TIME"));
    }

    /** An interstitial that was loaded earlier (the stand-in SDK never fills one). */
    private static class LoadedInterstitial extends InterstitialAd {
        /**
         * getResponseInfo returns a ResponseInfo built from null so a caller gets an object, and
         * the setters drop their listeners.
         */
        @Override public String getAdUnitId() { return INTERSTITIAL; }
        @Override public ResponseInfo getResponseInfo() { return new ResponseInfo(null); }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) {}
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) {}
        @Override public void show(Activity activity) {}
    }
}
