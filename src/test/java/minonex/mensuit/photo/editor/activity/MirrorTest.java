package minonex.mensuit.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import editor.EditorState;
import minonex.mensuit.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTest {

    @After
    public void tearDown() {
        EditorState.scaledBitmap = null;
    }

    /** A photo whose every column differs: red grows left to right, blue top to bottom. */
    private static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, Color.rgb(x * 6, 100, y * 10));
            }
        }
        return bitmap;
    }

    private MirrorActivity openWithPickedPhoto() {
        EditorState.galleryMode = 200;
        EditorState.scaledBitmap = photo();
        // As the gallery's Next step starts it: no extras.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MirrorActivity.class);
        ActivityController<MirrorActivity> controller = Robolectric.buildActivity(MirrorActivity.class, intent).setup();
        return controller.get();
    }

    private static void assertSameColour(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 2);
        assertEquals(Color.green(expected), Color.green(actual), 2);
        assertEquals(Color.blue(expected), Color.blue(actual), 2);
    }

    @Test
    public void pickedPhotoIsMirroredFramedAndSaved() throws Exception {
        MirrorActivity activity = openWithPickedPhoto();
        assertNotNull(activity.sourceBitmap);
        Bitmap source = activity.sourceBitmap;

        Bitmap mirror = activity.mirrorView.createMirrorBitmap();
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y += 7) {
                // The left half is the photo's left half; the right half is its mirror image.
                assertSameColour(source.getPixel(x, y), mirror.getPixel(x, y));
                assertSameColour(mirror.getPixel(x, y), mirror.getPixel(39 - x, y));
            }
        }

        // A frame choice draws the frame over the picture; choice 0 removes it.
        ViewGroup strip = activity.findViewById(R.id.mirror_mode_selector);
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.mirrorView.frameBitmap);
        assertSameColour(0xFFC62828, activity.mirrorView.createMirrorBitmap().getPixel(1, 1));

        strip.getChildAt(0).performClick();
        assertNull(activity.mirrorView.frameBitmap);
        assertSameColour(source.getPixel(1, 1), activity.mirrorView.createMirrorBitmap().getPixel(1, 1));

        // Save writes a JPEG in the editor folder and opens Save & Share with its path.
        strip.getChildAt(2).performClick();
        activity.findViewById(R.id.mirror_save).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("img_path"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Men Bike Rider Photo Editor");
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(40, options.outWidth);
        Bitmap written = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertSameColourLoosely(0xFF1565C0, written.getPixel(1, 1));
    }

    private static void assertSameColourLoosely(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 24);
        assertEquals(Color.green(expected), Color.green(actual), 24);
        assertEquals(Color.blue(expected), Color.blue(actual), 24);
    }

    @Test
    public void backAsksBeforeLeaving() {
        MirrorActivity activity = openWithPickedPhoto();

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.mirror_exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.mirror_back).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.mirror_exit_yes).performClick();
        assertFalse(again.isShowing());
        assertTrue(activity.isFinishing());
    }
}
