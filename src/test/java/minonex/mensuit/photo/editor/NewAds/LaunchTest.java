/*
 * Drives the splash screen through the app's launch paths and checks the screen it opens and the
 * values it writes into AdManager's static fields. setOnline swaps the shadow connectivity
 * manager's active network. launch builds a splash, advances the main looper clock by a given time
 * and returns the activity it started, or null. Online, the splash fetches remote config and a
 * fetch listener copies the values into AdManager. Offline it skips the fetch, and the application
 * fetches later when a connectivity broadcast arrives.
 */
package minonex.mensuit.photo.editor.NewAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import ads.AdManager;
import ads.RemoteConfigListener;
import app.ads.SplashFetchListener;
import admodel.AdState;
import minonex.mensuit.photo.editor.NewAds.application.MyApplication;
import minonex.mensuit.photo.editor.activity.LanguageActivity;
import minonex.mensuit.photo.editor.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

// Launch from the splash, offline and online, and the late config fetch when the network comes back.
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private MyApplication app;

    @Before
    public void resetAdState() {
        app = ApplicationProvider.getApplicationContext();
        // The fetch flag and unit ids are cleared so each test can tell whether its own run loaded
        // the config.
        AdManager.configLoaded = false;
        AdManager.interstitialRequested = false;
        AdManager.adHolder = new AdState();
        AdManager.interstitialAll = "";
        AdManager.bannerAll = "";
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network when online; when offline, a null active network, which the
        // app reads as no connection.
        shadowOf(cm).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    private Intent launch(long waitMs) {
        SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        // Runs every splash timer due within waitMs of looper time; a timer due later stays
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void offlineLaunchOpensLanguageThenHomeOnceALanguageIsSaved() {
        setOnline(false);
        // The offline splash waits 1500 ms: at 1000 ms it has started nothing, and at 1500 ms it
        // has.
        assertNull("nothing opens before 1500 ms", launch(1000));

        setOnline(false);
        Intent first = launch(1500);
        assertEquals(LanguageActivity.class.getName(), first.getComponent().getClassName());
        // With no config fetched, minClickCount is 10.
        assertEquals(10, AdManager.minClickCount);
        assertFalse("offline, no config is fetched", AdManager.configLoaded);

        // A saved language and the checkkk flag make the next launch skip the language screen;
        // apply is enough because the in-memory preferences change at once.
        app.getSharedPreferences("language_change", Context.MODE_PRIVATE).edit()
                .putString("check_language", "en").putBoolean("checkkk", true).apply();
        Intent next = launch(1500);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlineLaunchRunsConsentThenRemoteConfigThenOpensTheNextScreen() {
        setOnline(true);
        // Online, the splash opens the next screen within 2000 ms, after the consent step and the
        // config fetch.
        Intent next = launch(2000);
        assertNotNull(next);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // SplashFetchListener copied the config defaults into AdManager.
        assertTrue(AdManager.configLoaded);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdManager.interstitialAll);
        assertEquals(2, AdManager.clickCount); // Ads_click 3 less Ads_first_click_inter 1
        // The interstitial preload ran and, with no fill, left the gate open for another one.
        assertFalse(AdManager.interstitialRequested);
        assertFalse(AdManager.adHolder.isLoaded());
    }

    @Test
    public void networkComingBackFetchesTheConfig() {
        setOnline(false);
        // onCreate is called again by hand after going offline, so the app starts in the offline
        // state and registers connectivityReceiver.
        app.onCreate(); // the app starting offline registers its connectivity receiver
        assertNotNull(app.connectivityReceiver);

        setOnline(true);
        // The broadcast reaches the receiver once the looper idles; the receiver sees the network
        // back and fetches, which fills bannerAll.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.configLoaded);
        assertEquals("ca-app-pub-3940256099942544/9214589741", AdManager.bannerAll);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aClickSettingThatIsNoNumberKeepsTheClicksAndTheUnitIdsAreStillRead() throws Exception {
        setOnline(true);
        SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        // Ads_click is set, by reflection into the config's defaults map, to a value that is no
        // number; clickCount 7 is a marker that would change if a listener took a count from it.
        Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        defaults.setAccessible(true);
        ((Map<String, String>) defaults.get(splash.remoteConfig)).put("Ads_click", "");
        AdManager.clickCount = 7;

        // Tasks.forResult gives an already successful task, so each listener runs at once on this
        // thread.
        new SplashFetchListener(splash).onComplete(Tasks.forResult(true));
        assertTrue(AdManager.configLoaded);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdManager.interstitialAll);
        assertEquals(7, AdManager.clickCount);

        AdManager.configLoaded = false;
        AdManager.bannerAll = "";
        // The application's listener must read the same altered defaults, so it gets the splash's
        // config object; the fields cleared just above show that this second run refilled them.
        app.remoteConfig = splash.remoteConfig;
        new RemoteConfigListener(app, app).onComplete(Tasks.forResult(true));
        assertTrue(AdManager.configLoaded);
        assertEquals("ca-app-pub-3940256099942544/9214589741", AdManager.bannerAll);
        assertEquals(7, AdManager.clickCount);
    }
}
