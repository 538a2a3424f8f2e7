/*
 * Runs GalleryActivity against FakeMediaStore, filled in setUp with three solid-colour JPEGs in
 * two buckets, and follows it from folder grid to photo grid to the crop screen and on. Tests
 * click cells by index once waitFor sees them laid out, then read the activity's folder list,
 * photoPaths and selectedFolder. cropAndContinue drives the whole Next flow: it captures the crop
 * request, runs the real UCropActivity on that intent, feeds its result back, and checks which
 * screen starts next and the cropped file's size and colour. Static EditorState values set in
 * setUp choose where the cropped photo goes, and one test overrides cropDestination to reach the
 * story editor.
 */
package minonex.mensuit.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import editor.EditorState;
import minonex.mensuit.photo.editor.FakeMediaStore;
import minonex.mensuit.photo.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

// The gallery: MediaStore folders, a folder's photos, Next -> crop -> suit catalogue with the photo's path.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryFlowTest {

    private File photo(String name, int color, String bucket, String bucketName, long modified) throws Exception {
        // Each photo is written to the cache dir and registered with FakeMediaStore so the
        // gallery's query finds it.
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        // 300x200 lets the crop check show a rescale to the screen width.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FakeMediaStore.add(file.getAbsolutePath(), bucket, bucketName, modified);
        return file;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each advancing the main looper 20 ms and sleeping 20 ms, about 4
        // seconds in all; the message labels the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("condition reached", condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        // install comes first so the entries below go into a fresh store.
        FakeMediaStore.install();
        // Camera (bucket 1) holds a.jpg at 10 and c.jpg at 30; Screenshots (bucket 2) holds b.jpg
        // at 20.
        photo("a.jpg", Color.RED, "1", "Camera", 10);
        photo("b.jpg", Color.GREEN, "2", "Screenshots", 20);
        photo("c.jpg", Color.BLUE, "1", "Camera", 30);
        // These statics outlive a test, so each is reset; cropDestination 100 leads to the suit
        // catalogue.
        EditorState.galleryMode = 100;
        EditorState.cropDestination = 100;
        EditorState.returnToMain = false;
    }

    @Test
    public void folderGridListsBucketsAndAFolderTapShowsItsPhotos() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView folders = gallery.findViewById(R.id.recycler_folders);
        // Three cells: All Images first, then each bucket; waiting for Camera's count of 2 makes
        // sure the totals are in.
        waitFor(() -> folders.getChildCount() == 3 && gallery.getFolders().get(1).count == 2);
        assertEquals("All Images", gallery.getFolders().get(0).name);
        assertEquals(3, gallery.getFolders().get(0).count);
        assertEquals("Screenshots", gallery.getFolders().get(2).name);
        // The cell's label is the count followed by "Images".
        assertEquals("2 Images", ((TextView) folders.getChildAt(1).findViewById(R.id.tv_dir_count)).getText().toString());

        folders.getChildAt(1).findViewById(R.id.cardfolder).performClick();
        RecyclerView photos = gallery.findViewById(R.id.recycler_photos);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2 && photos.getChildCount() == 2);
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals("Camera", ((TextView) gallery.findViewById(R.id.textView_header)).getText().toString());
        // c.jpg has the larger modified value, so the newest photo comes first.
        assertTrue(gallery.photoPaths.get(0).endsWith("c.jpg"));

        // Back steps from the photos to the folders, then out.
        gallery.onBackPressed();
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(View.GONE, photos.getVisibility());
        // The second back, with folders showing, finishes the gallery.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void nextWithoutAPhotoShowsTheInvalidToast() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        gallery.findViewById(R.id.button_save_gallery_image).performClick();
        assertEquals("Invalid Images !!!", ShadowToast.getTextOfLatestToast());
        // Nothing is started when no photo is chosen.
        assertEquals(null, shadowOf(gallery).peekNextStartedActivity());
    }

    @Test
    public void nextCropsThePhotoAndOpensTheSuitCatalogueWithItsPath() throws Exception {
        cropAndContinue(Bike_Category.class);
    }

    @Test
    public void fromAStoryTheCroppedPhotoOpensTheStoryEditor() throws Exception {
        // 200 sends the cropped photo to the story editor instead of the catalogue.
        EditorState.cropDestination = 200;
        cropAndContinue(EditorStoryActivity.class);
    }

    private void cropAndContinue(Class<?> nextScreen) throws Exception {
        // Set so the final check shows that a new photo resets mode to 0.
        EditorState.mode = 300; // the editor's suit tool waited last
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView folders = gallery.findViewById(R.id.recycler_folders);
        waitFor(() -> folders.getChildCount() == 3);
        // All Images is folder 0, so all three photos are listed.
        folders.getChildAt(0).findViewById(R.id.cardfolder).performClick();
        RecyclerView photos = gallery.findViewById(R.id.recycler_photos);
        waitFor(() -> photos.getChildCount() == 3);
        photos.getChildAt(0).findViewById(R.id.cv_image_list).performClick();
        // selectedFolder holds the chosen photo's path; the first cell is c.jpg, the newest.
        assertTrue(gallery.selectedFolder.endsWith("c.jpg"));

        gallery.findViewById(R.id.button_save_gallery_image).performClick();
        ShadowActivity shadow = shadowOf(gallery);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        // A startActivityForResult call is also recorded as a plain started activity, so this pops
        // the crop launch off that queue and the later getNextStartedActivity returns the screen
        // opened after the crop.
        shadow.getNextStartedActivity();
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());

        // The real UCropActivity is created with the crop intent, and its result code and data are
        // passed back unchanged.
        Activity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        shadow.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // 600 ms of looper time lets the gallery handle the crop result and start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent next = shadow.getNextStartedActivity();
        assertNotNull(next);
        assertEquals(nextScreen.getName(), next.getComponent().getClassName());
        assertEquals(0, EditorState.mode); // a new photo: no editor waits for a suit
        String path = next.getStringExtra("path");
        // The cropped file is written to the fixed path cropedimag/cropimage.jpg in the files dir.
        assertEquals(new File(gallery.getFilesDir(), "cropedimag/cropimage.jpg").getAbsolutePath(), path);
        Bitmap cropped = BitmapFactory.decodeFile(path);
        // The newest photo (blue), scaled to the screen width.
        int pixel = cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2);
        // JPEG shifts colours slightly, so blue is checked with thresholds.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
        assertEquals(gallery.getResources().getDisplayMetrics().widthPixels, cropped.getWidth());
    }
}
