/*
 * Robolectric tests, with native graphics so Bitmap pixels are real, for the mirror editor. A fake
 * media store supplies one generated photo, the gallery in mode 200 picks it and starts
 * MirrorActivity, and the tests read pixels from mirrorView.createMirrorBitmap() to check the
 * mirrored halves, the frame overlay and the saved JPEG. A second test skips the gallery by
 * putting a bitmap straight into EditorState.scaledBitmap.
 */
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import editor.EditorState;
import minonex.mensuit.photo.editor.FakeMediaStore;
import minonex.mensuit.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTest {

    @After
    public void tearDown() {
        // scaledBitmap is static, so it is cleared to keep a bitmap from one test out of the next
        // test's MirrorActivity.
        EditorState.scaledBitmap = null;
    }

    /** A photo whose every column differs: red grows left to right, blue top to bottom. */
    private static File photo() throws Exception {
        // 40 by 20 pixels with red at x*6 (0 to 234) and blue at y*10 (0 to 190), so no two
        // columns share a colour and a mirrored column cannot match its partner by chance.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, Color.rgb(x * 6, 100, y * 10));
            }
        }
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "mirror.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded file keeps these colours before the gallery scales
            // it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Home's mirror tile: the gallery in mode 200, a photo picked, Next. */
    private MirrorActivity openWithPickedPhoto() throws Exception {
        // The store is installed before the photo is added and before the gallery is built, so the
        // gallery's query finds this single photo.
        FakeMediaStore.install();
        FakeMediaStore.add(photo().getAbsolutePath(), "1", "Camera", 10);
        // Mode 200 is what sends the gallery's Next button to MirrorActivity, as the intent check
        // below confirms.
        EditorState.galleryMode = 200;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView folders = gallery.findViewById(R.id.recycler_folders);
        // The folder list fills after setup(), so the test waits for its first row, and later for
        // the single photo, before clicking.
        GalleryFlowTest.waitFor(() -> folders.getChildCount() > 0);
        folders.getChildAt(0).findViewById(R.id.cardfolder).performClick();
        RecyclerView photos = gallery.findViewById(R.id.recycler_photos);
        GalleryFlowTest.waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.cv_image_list).performClick();
        // Next with the one photo selected starts the editor; the intent is then used to build
        // MirrorActivity.
        gallery.findViewById(R.id.button_save_gallery_image).performClick();

        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MirrorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MirrorActivity.class, intent).setup().get();
    }

    private static void assertSameColour(int expected, int actual) {
        // A tolerance of 2 per channel allows for rounding when the photo is scaled and mirrored.
        assertEquals(Color.red(expected), Color.red(actual), 2);
        assertEquals(Color.green(expected), Color.green(actual), 2);
        assertEquals(Color.blue(expected), Color.blue(actual), 2);
    }

    @Test
    public void pickedPhotoIsMirroredFramedAndSaved() throws Exception {
        MirrorActivity activity = openWithPickedPhoto();
        // The gallery scales the picked photo's longest side to 800 px.
        assertEquals(800, activity.sourceBitmap.getWidth());
        Bitmap source = activity.sourceBitmap;

        int width = source.getWidth();
        Bitmap mirror = activity.mirrorView.createMirrorBitmap();
        // Samples every third column of the left half and every 37th row, comparing each pixel
        // with the source and with its partner at width - 1 - x; for width 800, column 0 pairs
        // with 799 and column 399 with 400.
        for (int x = 0; x < width / 2; x += 3) {
            for (int y = 0; y < source.getHeight(); y += 37) {
                // The left half is the photo's left half; the right half is its mirror image.
                assertSameColour(source.getPixel(x, y), mirror.getPixel(x, y));
                assertSameColour(mirror.getPixel(x, y), mirror.getPixel(width - 1 - x, y));
            }
        }

        // A frame choice draws the frame over the picture; choice 0 removes it.
        ViewGroup strip = activity.findViewById(R.id.mirror_mode_selector);
        // Idling lets any work the frame click posted finish before frameBitmap is read.
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.mirrorView.frameBitmap);
        // Pixel (1,1) takes the frame's colour instead of the photo's, so the frame is drawn on
        // top.
        assertSameColour(0xFFC62828, activity.mirrorView.createMirrorBitmap().getPixel(1, 1));

        strip.getChildAt(0).performClick();
        // Choice 0 clears frameBitmap without an idle, and the corner shows the photo's own colour
        // again.
        assertNull(activity.mirrorView.frameBitmap);
        assertSameColour(source.getPixel(1, 1), activity.mirrorView.createMirrorBitmap().getPixel(1, 1));

        // Save writes a JPEG in the editor folder and opens Save & Share with its path.
        strip.getChildAt(2).performClick();
        // Frame 2 is chosen before saving so the written file can be checked for that frame's
        // corner colour.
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
        // inJustDecodeBounds reads the MIME type and size without decoding pixels; the saved width
        // equals the mirror's 800, so saving does not rescale.
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(width, options.outWidth);
        Bitmap written = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The looser 24-per-channel tolerance absorbs JPEG compression error at the framed corner.
        assertSameColourLoosely(0xFF1565C0, written.getPixel(1, 1));
    }

    private static void assertSameColourLoosely(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 24);
        assertEquals(Color.green(expected), Color.green(actual), 24);
        assertEquals(Color.blue(expected), Color.blue(actual), 24);
    }

    @Test
    public void noSeamWhereTheHalvesMeetOnAnOddWidth() {
        // The left half is one colour, the right half (which the mirror discards) black.
        Bitmap photo = Bitmap.createBitmap(41, 10, Bitmap.Config.ARGB_8888);
        // With 41 columns the centre column 20 has no partner and is black in the photo, so a
        // mirror that copied it from the source would leave a black seam.
        photo.eraseColor(0xFFCA412E);
        for (int x = 20; x < 41; x++) {
            for (int y = 0; y < 10; y++) {
                photo.setPixel(x, y, Color.BLACK);
            }
        }
        // Putting the bitmap in the static field lets the activity be built with no intent and no
        // gallery.
        EditorState.scaledBitmap = photo;
        MirrorActivity activity = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        Bitmap mirror = activity.mirrorView.createMirrorBitmap();
        for (int x = 0; x < 41; x++) {
            assertSameColour(0xFFCA412E, mirror.getPixel(x, 5));
            // Full alpha in every column rules out a transparent gap where the halves meet.
            assertEquals(255, Color.alpha(mirror.getPixel(x, 5)));
        }
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MirrorActivity activity = openWithPickedPhoto();

        // Back shows a confirmation dialog instead of finishing.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No only dismisses the dialog; the editor keeps running.
        dialog.findViewById(R.id.mirror_exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The on-screen back button opens the same dialog, and Yes dismisses it and finishes the
        // editor.
        activity.findViewById(R.id.mirror_back).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.mirror_exit_yes).performClick();
        assertFalse(again.isShowing());
        assertTrue(activity.isFinishing());
    }
}
