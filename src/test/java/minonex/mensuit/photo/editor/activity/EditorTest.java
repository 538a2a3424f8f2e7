/*
 * Drives the photo editor screen under Robolectric native graphics, using real PNG files and pixel
 * reads to check what each layer shows. Each test opens the editor through openEditor, which hands
 * it a blue photo and a red suit whose left half is clear, so a pixel at x 20 shows the photo
 * through the suit and one at x 80 shows the suit. Tool buttons are clicked, started activities
 * are captured through the shadow activity and answered with receiveResult, and waitFor or
 * finishTasks let background loads land before asserting. EditorState is static and shared across
 * tests, so setUp resets its mode, and the sticker tests set and clear the catalogue.server
 * property around a local CatalogueServer.
 */
package minonex.mensuit.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import editor.EditorState;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.sticker.StickerView.StickerView;
import server.CatalogueServer;
import sticker.adapter.StickerAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private File photo;
    private File suit;

    // a 100x100 PNG; halfClear: the left half transparent (a suit's face hole)
    static File png(String name, int color, boolean halfClear) throws IOException {
        // ARGB_8888 keeps an alpha channel, so the cleared half stays transparent once written as
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The halfClear check sits in the loop condition, so with false the body never runs; with
        // true columns 0 to 49 of every row are cleared and x 50 to 99 keep the given colour.
        for (int x = 0; halfClear && x < 50; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, Color.TRANSPARENT);
            }
        }
        // Files go to the app cache dir under a fixed name, so a second call with the same name
        // overwrites the first.
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static int pixel(ImageView view, int x, int y) {
        // The view must hold a BitmapDrawable, or the cast throws and fails the test; coordinates
        // are bitmap pixels, not view pixels.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 20 ms of real time for background threads and advances the paused main
        // looper by 20 ms, for at most 400 rounds, so a condition gets about 8 seconds of each.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checking once more after the loop makes a timeout fail the test instead of passing
        // silently.
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible; the 100
        // ms idle then runs messages queued during those steps.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    static Bitmap saveAndCheck(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // Clearing earlier starts means the wait below sees only the activity the save starts.
        shadow.clearNextStartedActivities();
        activity.findViewById(R.id.tool_save).performClick();
        // The next screen is not started within the click, so the test polls until it is.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("img_path"));
        // The saved file must sit directly in the "Men Bike Rider Photo Editor" directory of the
        // public Pictures folder.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Men Bike Rider Photo Editor"), saved.getParentFile());
        // The path must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        return BitmapFactory.decodeFile(saved.getAbsolutePath());
    }

    @Before
    public void setUp() throws IOException {
        photo = png("photo.png", Color.BLUE, false);
        suit = png("suit.png", Color.RED, true);
        // mode is static and earlier tests leave it at 300 or 500; zero starts every test with no
        // tool waiting.
        EditorState.mode = 0;
    }

    private EditorActivity openEditor() {
        // "pos" is passed as a string, the same way the catalogue replies below send it.
        return open(EditorActivity.class, new Intent(ApplicationProvider.getApplicationContext(), EditorActivity.class)
                .putExtra("pos", "0").putExtra("suit", suit.getAbsolutePath()).putExtra("path", photo.getAbsolutePath()));
    }

    @Test
    public void opensWithThePhotoAndTheSuitOverIt() {
        EditorActivity activity = openEditor();
        assertEquals(photo.getAbsolutePath(), activity.imagePath);
        assertEquals(Color.BLUE, pixel(activity.photoLayer, 20, 50));
        // x 80 lies in the suit's opaque half and x 20 in its clear half, so red and transparent
        // reads show the suit layer kept the cut-out.
        assertEquals(Color.RED, pixel(activity.suitLayer, 80, 50));
        assertEquals(Color.TRANSPARENT, pixel(activity.suitLayer, 20, 50));
    }

    @Test
    public void aSuitPickedInTheCatalogueReplacesTheShownSuit() throws IOException {
        EditorActivity activity = openEditor();
        activity.findViewById(R.id.tool_suit).performClick();
        // The suit tool marks this editor as the one waiting for a catalogue pick by setting mode
        // 300.
        assertEquals(300, EditorState.mode);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Bike_Category.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(116, request.requestCode);
        File green = png("suit2.png", Color.GREEN, true);
        // The reply carries result code 0, and the test expects the new suit to be applied anyway;
        // the green PNG has a clear left half like the red one.
        shadowOf(activity).receiveResult(request.intent, 0, new Intent().putExtra("pos", "1").putExtra("suit", green.getAbsolutePath()));
        assertEquals(Color.GREEN, pixel(activity.suitLayer, 80, 50));
    }

    @Test
    public void theBackgroundToolWaitsAsThisEditorEvenAfterTheStoryEditor() throws IOException {
        EditorActivity activity = openEditor();
        // 500 is left as if the story editor had waited last, so the next assert proves the
        // background tool sets mode itself rather than relying on the reset in setUp.
        EditorState.mode = 500; // the story editor waited last
        activity.findViewById(R.id.tool_background).performClick();
        assertEquals(300, EditorState.mode);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Background_Category.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(117, request.requestCode);
        File background = png("bg.png", Color.GREEN, false);
        // The background file is opaque green, so the centre pixel reads green once it is applied.
        shadowOf(activity).receiveResult(request.intent, 0, new Intent().putExtra("pos", "0").putExtra("bgselect", background.getAbsolutePath()));
        assertEquals(Color.GREEN, pixel(activity.backgroundLayer, 50, 50));
    }

    @Test
    public void theEraserGetsThePhotoAndItsResultReplacesIt() throws IOException {
        EditorActivity activity = openEditor();
        activity.findViewById(R.id.tool_eraser).performClick();
        // The tool stores the current photo path in static EditorState before starting the eraser.
        assertEquals(photo.getAbsolutePath(), EditorState.imagePath);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EraseActivity_Bike.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(106, request.requestCode);
        File erased = png("erased.png", Color.GREEN, true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("path", erased.getAbsolutePath()));
        // A RESULT_OK reply with a "path" extra replaces both the editor's remembered path and the
        // photo layer's image.
        assertEquals(erased.getAbsolutePath(), activity.imagePath);
        // The returned PNG has a clear left half, so x 20 reading transparent proves the layer now
        // shows that file.
        assertEquals(Color.TRANSPARENT, pixel(activity.photoLayer, 20, 50));
    }

    @Test
    public void aServerStickerLandsOnTheLayerAndRetapsAddNoCategories() throws Exception {
        CatalogueServer server = CatalogueServer.start(0);
        // The editor is pointed at the local server through this system property, which is cleared
        // in finally so later tests do not reach a stopped server.
        System.setProperty("catalogue.server", server.baseUrl());
        try {
            EditorActivity activity = openEditor();
            activity.findViewById(R.id.tool_sticker).performClick();
            assertEquals(View.VISIBLE, activity.stickerPanel.getVisibility());
            // Opening the panel must also unlock the sticker layer.
            assertFalse(activity.stickerView.locked);
            // tabRecycler is a static field read through the class, not the instance; the wait
            // lasts until the server's answer has filled it with cells.
            waitFor(() -> EditorActivity.tabRecycler.getAdapter() != null && EditorActivity.tabRecycler.getChildCount() > 0);
            // Two categories are expected from the local server.
            assertEquals(2, activity.stickerData.size());
            RecyclerView.Adapter<?> first = activity.categoryRecycler.getAdapter();
            // A second tap reloads the list, seen as a new adapter object on categoryRecycler, yet
            // stickerData must still hold two entries, not four.
            activity.findViewById(R.id.tool_sticker).performClick();
            waitFor(() -> activity.categoryRecycler.getAdapter() != first);
            assertEquals(2, activity.stickerData.size());
            waitFor(() -> EditorActivity.tabRecycler.getChildCount() > 0);
            // Tapping the first cell downloads that sticker and adds it to the layer, which the
            // count wait confirms.
            EditorActivity.tabRecycler.getChildAt(0).performClick();
            waitFor(() -> activity.stickerView.getStickerCount() == 1);
        } finally {
            server.stop();
            System.clearProperty("catalogue.server");
        }
    }

    // Lets the AsyncTasks started so far finish, then runs what they posted to the main thread.
    static void finishTasks() throws Exception {
        // AsyncTask.SERIAL_EXECUTOR runs one task at a time in submission order, so when this
        // empty marker completes every task queued before it has finished.
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        // get waits at most 10 seconds and throws TimeoutException if the queue does not drain,
        // failing the test.
        marker.get(10, TimeUnit.SECONDS);
        // Work the finished tasks posted back, such as onPostExecute, runs only when the paused
        // main looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachStickerTapAddsItsOwnStickerAndAFailedOneNone() throws Exception {
        CatalogueServer server = CatalogueServer.start(0);
        System.setProperty("catalogue.server", server.baseUrl());
        try {
            EditorActivity activity = openEditor();
            activity.findViewById(R.id.tool_sticker).performClick();
            // Both cells must be laid out before they can be clicked by index.
            waitFor(() -> EditorActivity.tabRecycler.getChildCount() == 2);
            List<Bitmap> added = new ArrayList<>();
            ((StickerAdapter) EditorActivity.tabRecycler.getAdapter()).callback = added::add;
            // two taps close together
            EditorActivity.tabRecycler.getChildAt(0).performClick();
            // Both taps are queued before either download finishes; finishTasks then drains them,
            // and each tap must deliver its own bitmap, hat1 first and hat2 second.
            EditorActivity.tabRecycler.getChildAt(1).performClick();
            finishTasks();
            assertEquals(2, added.size());
            // The expected bitmaps are decoded from files relative to the working directory;
            // sameAs compares size, config and pixel data.
            assertTrue(BitmapFactory.decodeFile("stubs/server/files/sticker_files/hat1.png").sameAs(added.get(0)));
            assertTrue(BitmapFactory.decodeFile("stubs/server/files/sticker_files/hat2.png").sameAs(added.get(1)));

            server.stop(); // the network fails from here on
            // The cell view is kept so its save icon can be checked after the failed download.
            View cell = EditorActivity.tabRecycler.getChildAt(0);
            cell.performClick();
            finishTasks();
            // A failed download must not call the callback, so the count stays at two and the
            // cell's sticker_save icon ends up hidden.
            assertEquals(2, added.size());
            assertEquals(View.GONE, cell.findViewById(R.id.sticker_save).getVisibility());
        } finally {
            // Stopping again here covers a failure thrown before the earlier stop.
            server.stop();
            System.clearProperty("catalogue.server");
        }
    }

    @Test
    public void offlineTheStickerToolOnlyToasts() {
        EditorActivity activity = openEditor();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the editor sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.tool_sticker).performClick();
        assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        // The toast is the only effect: the sticker panel stays hidden.
        assertEquals(View.GONE, activity.stickerPanel.getVisibility());
    }

    @Test
    public void theTextToolPutsTheTextOnTheStickerLayer() {
        EditorActivity activity = openEditor();
        activity.findViewById(R.id.tool_text).performClick();
        // The text tool opens an androidx AlertDialog whose input field uses android.R.id.edit.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Boss");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work queued by the button before the sticker count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.stickerView.getStickerCount());
        assertFalse(activity.stickerView.locked);
    }

    @Test
    public void theDeleteHandleWorksOnlyWhileTheStickerLayerIsUnlocked() {
        StickerView layer = openEditor().stickerView;
        layer.addSticker(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // The sticker is expected centred, so its top-left corner, where the delete handle sits,
        // is at half the spare width and height; a 400-pixel-wide layer gives x = (400 - 64) / 2 =
        // 168.
        float x = (layer.getWidth() - 64) / 2f;
        float y = (layer.getHeight() - 64) / 2f;
        layer.locked = true;
        // While locked the layer must not consume the touch and must keep the sticker.
        assertFalse(layer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
        assertEquals(1, layer.getStickerCount());
        layer.locked = false;
        layer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Unlocked, the same touch on the handle deletes the only sticker.
        assertEquals(0, layer.getStickerCount());
    }

    @Test
    public void saveWritesTheSuitedPhotoAsJpegAndOpensSaveAndShare() throws InterruptedException {
        EditorActivity activity = openEditor();
        // a clear sticker, unlocked: only its handles could show in the saved image
        activity.stickerView.locked = false;
        // The bitmap is fully transparent, so anything but photo or suit colour at its corner
        // would come from a drawn handle.
        activity.stickerView.addSticker(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        Bitmap saved = saveAndCheck(activity);
        // Saving must leave the layer locked, and the corner read below shows no handle reached
        // the file.
        assertTrue(activity.stickerView.locked);
        int y = saved.getHeight() / 2;
        // Reads where the delete handle would be, 32 pixels left of and above the centre; it must
        // show the blue photo through the suit's clear half.
        int deleteHandle = saved.getPixel(saved.getWidth() / 2 - 32, y - 32);
        // The file is JPEG, so colours are checked against thresholds rather than exact values.
        assertTrue(Color.blue(deleteHandle) > 200 && Color.red(deleteHandle) < 60);
        // A quarter and three quarters of the width fall in the photo half and the suit half, e.g.
        // x 25 and x 75 in a 100-wide image.
        int suitSide = saved.getPixel(saved.getWidth() * 3 / 4, y);
        int photoSide = saved.getPixel(saved.getWidth() / 4, y);
        assertTrue(Color.red(suitSide) > 200 && Color.blue(suitSide) < 60);
        assertTrue(Color.blue(photoSide) > 200 && Color.red(photoSide) < 60);
    }

    @Test
    public void theLeaveDialogClosesOrStartsOverWithANewPhoto() {
        EditorActivity activity = openEditor();
        activity.findViewById(R.id.tool_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel only dismisses the dialog; the activity keeps running.
        dialog.findViewById(R.id.leave_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The back key opens the same leave dialog as the back tool.
        activity.onBackPressed();
        // isSaved is set first so the next assert proves the new-photo choice clears it.
        EditorState.isSaved = true;
        ShadowDialog.getLatestDialog().findViewById(R.id.leave_new).performClick();
        assertFalse(EditorState.isSaved);
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
