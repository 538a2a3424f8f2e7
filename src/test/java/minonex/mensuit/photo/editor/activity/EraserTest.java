/*
 * Exercises the background eraser screen and the cut-out picker with real bitmaps under
 * Robolectric native graphics. openEraser writes a white 100x100 JPEG, passes it both as the
 * "path" extra and in static EditorState, and waits for editViewMain to show it; stroke then drags
 * a finger along a row, shifted down by the view's offset so the brush lands on the row asked for.
 * Tests pick a mode button (manual, restore, zoom, auto), stroke, and read pixels and the view's
 * history list and index. The cut-out tests fill FakeMediaStore and check that CutoffActivity
 * lists only the cut-out folder's entry and returns a tapped path.
 */
package minonex.mensuit.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import editor.EditorState;
import eraser.EditImageView;
import minonex.mensuit.photo.editor.FakeMediaStore;
import minonex.mensuit.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike EditorTest.waitFor this uses a 5-second wall-clock deadline and runs only
        // messages already due on the main looper, without moving its clock forward.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File png(File dir, String name) throws Exception {
        // mkdirs lets the same helper write into the public cutoff folder, which may not exist
        // yet.
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The extension picks the format: ".jpg" gives JPEG, which has no alpha, anything else
            // PNG.
            bitmap.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the eraser on a white JPEG photo, as the editors do (extra and EditorState.imagePath), and waits for it to load. */
    private static EraseActivity_Bike openEraser() throws Exception {
        File photo = png(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraseActivity_Bike.class);
        intent.putExtra("path", photo.getAbsolutePath());
        // Both the extra and EditorState are set before the activity is built.
        EditorState.imagePath = photo.getAbsolutePath();
        EraseActivity_Bike activity = Robolectric.buildActivity(EraseActivity_Bike.class, intent).setup().get();
        // The photo is not shown yet when setup returns, so the test waits for a drawable on
        // editViewMain.
        waitFor(() -> activity.editViewMain != null && activity.editViewMain.getDrawable() != null);
        return activity;
    }

    private static Bitmap shown(EditImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Drags the finger along a row; the cursor (and so the brush) sits `offset` pixels above it. */
    private static void stroke(EditImageView view, float y) {
        // The brush sits offset pixels above the finger, so adding the offset puts the finger
        // below row y; with offset 200 and y 80 the finger moves along row 280 and the brush
        // crosses (80, 80).
        float fingerY = y + view.getOffset();
        long t = SystemClock.uptimeMillis();
        // Down at x 60, move to x 100, then up, 10 ms apart, make one stroke dispatched straight
        // to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, fingerY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, fingerY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, fingerY, 0));
    }

    private static EraseActivity_Bike erased() throws Exception {
        EraseActivity_Bike activity = openEraser();
        // Manual mode must be chosen before the stroke erases anything.
        activity.findViewById(R.id.iv_Manual).performClick();
        stroke(activity.editViewMain, 80);
        return activity;
    }

    @Test
    public void manualEraseClearsPixelsAndRestoreBringsThemBack() throws Exception {
        EraseActivity_Bike activity = erased();
        EditImageView view = activity.editViewMain;
        // With offset 200, rows 80 and 280 are the brush row and the finger row.
        assertEquals(200, view.getOffset());
        assertEquals(0, Color.alpha(shown(view).getPixel(80, 80)));
        // Pixels away from the brush and under the finger keep their colour.
        assertEquals(Color.WHITE, shown(view).getPixel(80, 80 + 100));

        activity.findViewById(R.id.iv_Restore).performClick();
        // Restore mode shows editViewPreview.
        assertEquals(View.VISIBLE, activity.editViewPreview.getVisibility());
        stroke(view, 80);
        assertEquals(Color.WHITE, shown(view).getPixel(80, 80));
        // Each stroke adds one history entry, erase then restore, giving two.
        assertEquals(2, view.history.size());
    }

    @Test
    public void zoomPansTheAreaAndLeavesThePhotoAlone() throws Exception {
        EraseActivity_Bike activity = openEraser();
        activity.findViewById(R.id.iv_Zoom).performClick();
        stroke(activity.editViewMain, 80);
        // In zoom mode the stroke changes no pixel and records no history.
        assertEquals(Color.WHITE, shown(activity.editViewMain).getPixel(80, 80));
        assertEquals(0, activity.editViewMain.history.size());

        View area = activity.mainLayout;
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 70, 0));
        // A drag from (50, 50) to (80, 70) moves mainLayout by the same 30 and 20 pixels.
        assertEquals(30f, area.getTranslationX(), 0.01f);
        assertEquals(20f, area.getTranslationY(), 0.01f);
    }

    @Test
    public void autoEraseClearsTheTouchedColour() throws Exception {
        EraseActivity_Bike activity = openEraser();
        activity.findViewById(R.id.iv_Auto).performClick();
        // The stroke touches white, and auto mode clears that colour wherever it appears.
        stroke(activity.editViewMain, 80);
        Bitmap shown = shown(activity.editViewMain);
        // The whole photo is one colour, so the far corner goes too.
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() - 1, shown.getHeight() - 1)));
    }

    @Test
    public void undoStepsBackAndRedoStepsForward() throws Exception {
        EraseActivity_Bike activity = erased();
        EditImageView view = activity.editViewMain;

        activity.findViewById(R.id.iv_Undo).performClick();
        // historyIndex -1 means no step is applied; the undo may land on a later message, hence
        // the wait.
        waitFor(() -> view.historyIndex == -1);
        assertEquals(Color.WHITE, shown(view).getPixel(80, 80));

        activity.findViewById(R.id.iv_Redo).performClick();
        // Redo reapplies the single stroke at index 0.
        waitFor(() -> view.historyIndex == 0);
        assertEquals(0, Color.alpha(shown(view).getPixel(80, 80)));
    }

    @Test
    public void resetReloadsTheOriginal() throws Exception {
        EraseActivity_Bike activity = erased();
        activity.findViewById(R.id.reset).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog the negative button is the one that confirms the reset.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Reset empties the history and reloads the white original.
        waitFor(() -> activity.editViewMain.history.isEmpty());
        assertEquals(Color.WHITE, shown(activity.editViewMain).getPixel(80, 80));
    }

    @Test
    public void saveWritesTransparentPngToCutoffFolderAndReturnsIt() throws Exception {
        EraseActivity_Bike activity = erased();
        // Saving finishes the screen with RESULT_OK and the new file's path.
        activity.findViewById(R.id.btn_save).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Men Bike Rider Photo Cutoff");
        assertEquals(folder, new File(path).getParentFile());
        // PNG keeps alpha, so the erased pixel at (80, 80) must still read alpha 0 from the file
        // while the finger's row stays white.
        assertTrue(path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(0, Color.alpha(saved.getPixel(80, 80)));
        assertEquals(Color.WHITE, saved.getPixel(80, 80 + 100));
    }

    @Test
    public void cutoffListShowsSavedCutoutAndTapReturnsItsPath() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Men Bike Rider Photo Cutoff");
        // A real file must exist at the listed path.
        String path = png(folder, "Cutoff_1.png").getAbsolutePath();
        FakeMediaStore.install();
        // add takes path, bucket id, bucket name and date modified; the "Other" entry sits in
        // another bucket and must not be listed.
        FakeMediaStore.add(path, "1", "Cutoff", 0);
        FakeMediaStore.add("/sdcard/Pictures/Other/x.png", "2", "Other", 0);

        CutoffActivity activity = Robolectric.buildActivity(CutoffActivity.class).setup().get();
        // The adapter is set only after the MediaStore query, so the test waits for it.
        waitFor(() -> activity.adapter != null);
        RecyclerView list = activity.findViewById(R.id.finalimage_Recycler);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imagesaved).getVisibility());
        // One item: the "Other" entry is left out.
        assertEquals(1, list.getAdapter().getItemCount());

        waitFor(() -> list.getChildCount() == 1);
        // Tapping the image finishes the picker and returns the path both as the "path" result
        // extra and in EditorState.selectedImagePath.
        list.getChildAt(0).findViewById(R.id.cardinstadp_image).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertEquals(path, EditorState.selectedImagePath);
    }

    @Test
    public void cutoffListShowsPlaceholderWhenEmpty() throws Exception {
        // A fresh store with no entries added.
        FakeMediaStore.install();
        CutoffActivity activity = Robolectric.buildActivity(CutoffActivity.class).setup().get();
        waitFor(() -> activity.adapter != null);
        assertNotNull(activity.findViewById(R.id.imagesaved));
        // With nothing to list, the imagesaved placeholder shows in place of the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imagesaved).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.finalimage_Recycler).getVisibility());
    }
}
