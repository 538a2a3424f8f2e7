/*
 * Robolectric tests for the settings screen, built offline before each test. A tap helper clicks a
 * row and returns the intent it started, and the tests check its component, action, type, data and
 * extras. The second test makes unresolvable intents fail, so the rate row has to fall back from
 * the store URI to the web page.
 */
package minonex.mensuit.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import minonex.mensuit.photo.editor.R;

/** Settings: folder and version shown, each row fires its intent, the back arrow closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingActivity settings;

    @Before
    public void setUp() {
        HomeTest.offline();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Unlike the home helper this one does not idle the looper, so it only sees intents started
     * during the click itself.
     */
    private Intent tap(int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void eachRowFiresItsIntent() {
        assertTrue(((TextView) settings.findViewById(R.id.file_path)).getText().toString()
                .endsWith("/Men Bike Rider Photo Editor/"));
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.versioncode)).getText().toString());

        String pkg = settings.getPackageName();
        assertEquals(LanguageActivity.class.getName(), tap(R.id.main_language).getComponent().getClassName());
        Intent rate = tap(R.id.main_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row opens the store's market details URI for this package.
        assertEquals("market://details?id=" + pkg, rate.getDataString());
        Intent share = tap(R.id.main_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text ends with the web store page for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + pkg));
        Intent privacy = tap(R.id.main_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the privacy page's scheme is checked.
        assertEquals("https", privacy.getData().getScheme());

        settings.findViewById(R.id.img_backsetting).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebStorePageWithoutAStoreApp() {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the market intent fails.
        shadowOf(settings.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + settings.getPackageName()));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent is given a handler, so it is the one that can start.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(web, browser);

        Intent opened = tap(R.id.main_rate);
        // The started intent carries the web URI, showing that the rate row caught the failure and
        // opened the web page instead.
        assertEquals(web.getData(), opened.getData());
    }
}
