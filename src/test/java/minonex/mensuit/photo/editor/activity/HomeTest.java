/*
 * Robolectric tests drive the home activity through taps and back presses while the device reports
 * no network. Navigation goes through a helper that clicks, drains the main looper and takes the
 * next started intent, so each tap is checked against its own intent. What back opens depends on
 * the "Feedback" flag in the "feedback_policy" preferences: the rating sheet while it is unset,
 * the exit sheet once it is set. The update test swaps in a fake update manager and steps it from
 * available to downloaded, then looks for the install snackbar.
 */
package minonex.mensuit.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.MainActivityCallback;
import editor.EditorState;
import minonex.mensuit.photo.editor.R;

/** Home screen: tiles behind the permission check, the rating/feedback/exit sheets, the update snackbar. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Reassigned in setUp before every test; all helpers below click and read through this
     * instance.
     */
    private MainActivity home;

    /** Offline, so every ad area is hidden and the interstitial gate goes straight on. */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the shadow ConnectivityManager report no
        // connection; it has to run before an activity is built, which is why setUp and the other
        // test classes call it first.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Runs every task queued on the main looper, such as posted click work and listener callbacks,
     * so assertions see their effects; the other test classes reuse it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        offline();
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and accept clicks.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each call takes one intent off the shadow's started queue, so consecutive taps read their
     * own intents in order; null means the tap started nothing.
     */
    private Intent tap(int id) {
        home.findViewById(id).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tileOpensItsScreenOnlyOncePermissionsAreGranted() {
        // Before the permissions are granted, the tile starts the permissions library's request
        // activity instead of its screen, and nothing else is queued behind it.
        Intent asked = tap(R.id.bikephotoimage);
        assertEquals("com.nabinbhandari.android.permissions.PermissionsActivity", asked.getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Granting both permissions on the application shadow lets the same tile go straight to
        // its screen.
        shadowOf(home.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS");
        assertEquals(GalleryActivity.class.getName(), tap(R.id.bikephotoimage).getComponent().getClassName());
        // EditorState.galleryMode is static and read by the gallery; this tile leaves it at 100.
        assertEquals(100, EditorState.galleryMode);
        Intent story = tap(R.id.trendingimage4);
        assertEquals(StoryActivity.class.getName(), story.getComponent().getClassName());
        // The trending tile passes its number as the string extra "value", here "4".
        assertEquals("4", story.getStringExtra("value"));
        assertEquals("scarpbook", tap(R.id.scarpbookimage).getStringExtra("collage"));
        assertEquals(CreationActivity.class.getName(), tap(R.id.mycreation).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(R.id.image_setting).getComponent().getClassName());
    }

    /**
     * With the flag unset, back shows a sheet instead of finishing; the helper returns the latest
     * dialog after checking that it is showing.
     */
    private Dialog openRateSheet() {
        home.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /**
     * False when the key was never written, which is the state every test starts from unless it
     * writes the flag itself.
     */
    private boolean feedbackStored() {
        return home.getSharedPreferences("feedback_policy", Context.MODE_PRIVATE).getBoolean("Feedback", false);
    }

    @Test
    public void fiveStarsStoreTheFlagAndAskForTheReview() {
        Dialog sheet = openRateSheet();
        sheet.findViewById(R.id.star_5).performClick();
        // pendingCode records which path the rate button will take: 2 after the fifth star, 1
        // after the third.
        assertEquals(2, home.pendingCode);
        sheet.findViewById(R.id.btn_rate).performClick();
        // Lets work the rate click posted to the main looper finish before the flag and the
        // dismissal are checked.
        idle();
        assertTrue(feedbackStored());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void fewerStarsOpenTheFeedbackDialogWhichRefusesEmptyText() {
        Dialog sheet = openRateSheet();
        sheet.findViewById(R.id.star_3).performClick();
        assertEquals(1, home.pendingCode);
        ImageView third = sheet.findViewById(R.id.star_3);
        ImageView fourth = sheet.findViewById(R.id.star_4);
        // Stars up to the tapped one get the filled drawable and later ones the unfilled drawable;
        // getCreatedFromResId tells which resource each was loaded from.
        assertEquals(R.drawable.star_filled, shadowOf(third.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.star_unfilled, shadowOf(fourth.getDrawable()).getCreatedFromResId());

        sheet.findViewById(R.id.btn_rate).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        // An empty submit shows the R.string.comment toast and stores nothing, and the same dialog
        // is used for the second submit.
        feedback.findViewById(R.id.txt_submit).performClick();
        assertEquals(home.getString(R.string.comment), ShadowToast.getTextOfLatestToast());
        assertFalse(feedbackStored());

        ((EditText) feedback.findViewById(R.id.edit_views)).setText("More suits");
        // Any non-empty text is accepted: the feedback toast appears, the flag is stored and the
        // dialog closes.
        feedback.findViewById(R.id.txt_submit).performClick();
        assertEquals(home.getString(R.string.feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(feedbackStored());
        assertFalse(feedback.isShowing());
    }

    @Test
    public void onceFeedbackIsStoredBackOpensTheExitSheet() {
        // commit() writes synchronously, so the flag is in place before back is pressed.
        home.getSharedPreferences("feedback_policy", Context.MODE_PRIVATE).edit().putBoolean("Feedback", true).commit();
        Dialog sheet = openRateSheet();
        // With the flag set, back shows the exit layout, recognised by its tv_exit view.
        assertNotNull(sheet.findViewById(R.id.tv_exit));
        // Cancel only dismisses the sheet; the activity keeps running, so back can open it again
        // below.
        sheet.findViewById(R.id.txt_cancel).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(home.isFinishing());

        openRateSheet().findViewById(R.id.tv_exit).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string, or null; the snackbar and its action are found by text instead of by id.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void downloadedUpdateShowsTheInstallSnackbar() {
        // The fake replaces the activity's update manager, and the activity's install-state
        // listener is registered on it by hand so download states reach the activity.
        FakeAppUpdateManager store = new FakeAppUpdateManager(home);
        home.appUpdateManager = store;
        store.registerListener(home.getInstallStateListener());
        // The success listener hands the update info to MainActivityCallback with code 0, which
        // starts the flow and makes the fake's confirmation dialog visible.
        store.setUpdateAvailable(2);
        store.getAppUpdateInfo().addOnSuccessListener(new MainActivityCallback(home, 0));
        idle();
        assertTrue(store.isConfirmationDialogVisible());

        // Each step is reported to the registered listener; once the download completes the
        // activity shows a snackbar inside the coordinator layout.
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        idle();
        View root = home.findViewById(R.id.coordinatorLayout_main);
        assertNotNull(findText(root, "New app is ready!"));
        // Install leads to completeUpdate, which the fake reports as its install splash screen
        // being visible.
        findText(root, "Install").performClick();
        assertTrue(store.isInstallSplashScreenVisible());
    }
}
