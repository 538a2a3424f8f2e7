/*
 * Robolectric tests for the creations list and the Save & Share screen, run offline with a fake
 * media store installed before each test. The save helper writes a small PNG into the editor's
 * public Pictures folder and registers it with the fake store, where both screens find their
 * files. The list test deletes one file through a confirmation dialog and opens the other; the
 * share test feeds the scanner's result back by hand and follows it into a chooser and a direct
 * share through the content provider.
 */
package minonex.mensuit.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;

import app.listeners.MediaScanListener;
import minonex.mensuit.photo.editor.FakeMediaStore;
import minonex.mensuit.photo.editor.R;

/** My creations (list, names, placeholder, delete after confirmation) and Save & Share (preview, Home, share Uri, absent app). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Writes a 4 by 4 PNG, creating the folder if needed, and adds its path to the fake store so
     * the list's query sees it.
     */
    private static File save(String name) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Men Bike Rider Photo Editor");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FakeMediaStore.add(file.getPath(), "1", "Editor", 0);
        return file;
    }

    @Before
    public void setUp() {
        HomeTest.offline();
        FakeMediaStore.install();
    }

    @Test
    public void creationsListSavedFilesByNameAndDeleteOneAfterConfirmation() throws IOException {
        File first = save("suit_1.png");
        File second = save("bike_2.png");
        CreationActivity screen = Robolectric.buildActivity(CreationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.finalimage_Recycler);
        HomeTest.idle();
        // Names are compared as a set because this test does not fix the list order; the shown
        // names drop the extension.
        assertEquals(2, list.getAdapter().getItemCount());
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.instadp_username)).getText().toString());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("suit_1", "bike_2")), names);

        // The row menu only opens the delete dialog; both files still exist until deletesave is
        // tapped.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.instadp_menu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(first.exists() && second.exists());
        confirm.findViewById(R.id.deletesave).performClick();
        HomeTest.idle();
        assertFalse(confirm.isShowing());
        // Exactly one of the two files remains, which one depending on the list order, and the
        // list shrinks to one row.
        assertTrue(first.exists() != second.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping the remaining row opens its existing file in Save & Share through "img_path".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(new File(open.getStringExtra("img_path")).exists());
    }

    @Test
    public void creationsShowThePlaceholderWhenNoneAreSaved() {
        CreationActivity screen = Robolectric.buildActivity(CreationActivity.class).setup().get();
        // With nothing saved, the placeholder shows and the list is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imagesaved).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.finalimage_Recycler).getVisibility());
    }

    @Test
    public void shareSendsTheScannedUriAndFacebookGetsTheProviderUri() throws IOException {
        // On a device the public Pictures folder lies under external storage, which the provider paths name.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File image = save("share_me.png");
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new android.content.pm.ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        // Installing this package gives the btnFace share a target; nothing is installed for
        // btnwhats, so it shows the not-installed toast below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity.class)
                .putExtra("img_path", image.getPath());
        SaveAndShareActivity screen = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
        assertEquals(image.getPath(), ((TextView) screen.findViewById(R.id.path)).getText().toString());

        screen.findViewById(R.id.selshare).performClick();
        // Share first hands the path to the media scanner; the shadow only records it, so the test
        // delivers the scanner's result itself through MediaScanListener with code 1.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(image.getPath()));
        Uri scanned = Uri.parse("content://media/external/images/media/7");
        new MediaScanListener(screen, 1).onScanCompleted(image.getPath(), scanned); // the scanner's answer
        HomeTest.idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent whose stream is exactly the Uri the scanner returned.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.btnwhats).performClick();
        assertEquals("Whatsapp not installed", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btnFace).performClick();
        Intent toFacebook = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.facebook.katana", toFacebook.getPackage());
        Uri shared = toFacebook.getParcelableExtra(Intent.EXTRA_STREAM);
        // The direct share streams a Uri from the app's own ".provider" authority rather than the
        // scanned one, which is why the public folder was moved under external storage above.
        assertEquals(screen.getPackageName() + ".provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("share_me.png"));
    }

    @Test
    public void previewOpensFullScreenAndHomeOpensTheHomeScreenAfterTheGate() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity.class)
                .putExtra("img_path", save("look.png").getPath());
        SaveAndShareActivity screen = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
        // The preview card opens a dialog holding the full image, and imagecancel closes it.
        screen.findViewById(R.id.cardviewpreview).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing() && full.findViewById(R.id.finalimageopen) != null);
        full.findViewById(R.id.imagecancel).performClick();
        assertFalse(full.isShowing());

        // No network means no interstitial, so Home starts the home screen at once and this screen
        // finishes.
        screen.findViewById(R.id.selhome).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
