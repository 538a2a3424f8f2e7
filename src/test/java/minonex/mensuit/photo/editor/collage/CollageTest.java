/*
 * Tests for the photo pickers and the collage screen. setUp writes ten small JPEGs and registers
 * them all in one fake media store folder. openPicker then opens a picker activity with a collage
 * extra, finds its CollageEditFragment by tag, waits for the single folder and taps into it.
 * Photos are picked by item clicks on the fragment's grid, and the next started activity is opened
 * as a CollageActivity whose loading is waited on. EditorState.editorMode is static; setUp resets
 * it to 200 and individual tests change it before opening.
 */
package minonex.mensuit.photo.editor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import editor.EditorState;
import fragments.CollageEditFragment;
import minonex.mensuit.photo.editor.FakeMediaStore;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.CollageEditActivity;
import minonex.mensuit.photo.editor.activity.CollagePickActivity;
import minonex.mensuit.photo.editor.activity.SaveAndShareActivity;
import minonex.mensuit.photo.editor.collage.collagemaker.collagelib.CollageActivity;
import minonex.mensuit.photo.editor.collage.collagemaker.collagelib.CollageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The photo pickers (photo editor, collage, scrapbook) and the collage screen.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageTest {

    private Context context;
    /**
     * Holds the controller, not the activity, so tests can drive the lifecycle (pause, resume).
     */
    private ActivityController<? extends AppCompatActivity> picker;
    private CollageEditFragment fragment;
    /**
     * Absolute paths of the generated photos, in index order, and the order that pick results are
     * compared against.
     */
    private final List<String> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        EditorState.editorMode = 200;
        // Cleared because the list is an instance field that setUp refills.
        photos.clear();
        FakeMediaStore.install();
        for (int i = 0; i < 10; i++) {
            File file = new File(context.getFilesDir(), "photo" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            // The red channel runs 0, 25, … 225 across the ten photos, so each one differs.
            bitmap.eraseColor(Color.rgb(25 * i, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(file.getAbsolutePath());
            // All ten are registered with the same folder values, which is why the picker shows
            // exactly one folder.
            FakeMediaStore.add(file.getAbsolutePath(), "1", "Camera", 0);
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep between, about five seconds, then asserts, so
        // a timeout fails as an assertion instead of hanging.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    // Opens the picker as home does and taps the (only) folder.
    private void openPicker(Class<? extends AppCompatActivity> activity, String collage) throws Exception {
        picker = Robolectric.buildActivity(activity, new Intent(context, activity).putExtra("collage", collage)).setup();
        fragment = (CollageEditFragment) picker.get().getSupportFragmentManager().findFragmentByTag("myFragmentTag");
        // Waits for the folder list to load, opens the only folder, then expects one grid entry
        // per photo.
        idleUntil(() -> fragment.getSections().getCount() == 1);
        tap(0);
        assertEquals(photos.size(), fragment.getSections().getCount());
    }

    private void tap(int position) {
        // No view is passed; the position also serves as the item id.
        fragment.getGridView().performItemClick(null, position, position);
    }

    private Intent next() {
        // getNextStartedActivity consumes the recorded intent, so each call returns a later
        // launch.
        return shadowOf(picker.get()).getNextStartedActivity();
    }

    private CollageActivity openCollage(Intent intent) throws Exception {
        assertEquals(CollageActivity.class.getName(), intent.getComponent().getClassName());
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        int count = intent.getStringArrayListExtra(CollageActivity.EXTRA_PHOTOS).size();
        // Photos load asynchronously, so it waits until the view holds one item per path passed
        // in.
        idleUntil(() -> collage.collageView.items.size() == count);
        return collage;
    }

    private CollageActivity openCollage(int count) throws Exception {
        // Builds the intent directly from the first count photos, skipping the picker.
        return openCollage(new Intent(context, CollageActivity.class)
                .putStringArrayListExtra(CollageActivity.EXTRA_PHOTOS, new ArrayList<>(photos.subList(0, count))));
    }

    @Test
    public void collagePicksThreePhotosAndOpensTheCollageWithThem() throws Exception {
        openPicker(CollagePickActivity.class, "collage");
        tap(0);
        tap(1);
        tap(2);
        // Each pick adds one thumbnail to the fragment's container.
        assertEquals(3, fragment.getContainer().getChildCount());
        picker.get().findViewById(R.id.collage_next).performClick();
        Intent intent = next();
        // The paths are passed in tap order.
        assertEquals(photos.subList(0, 3), intent.getStringArrayListExtra(CollageActivity.EXTRA_PHOTOS));
        CollageActivity collage = openCollage(intent);
        assertEquals(3, collage.collageView.items.size());
        assertFalse(collage.collageView.scrapbook);
    }

    @Test
    public void photoEditorTakesOnePhotoAndForgetsItOnReturn() throws Exception {
        EditorState.editorMode = 100;
        openPicker(CollageEditActivity.class, "photoeditor");
        // In photo editor mode a single tap starts the editor at once, with a list holding just
        // that photo.
        tap(4);
        assertEquals(Collections.singletonList(photos.get(4)), next().getStringArrayListExtra(CollageActivity.EXTRA_PHOTOS));
        // Back from the editor: the picker starts again with nothing picked.
        picker.pause().resume();
        assertTrue(fragment.getSelectedIds().isEmpty());
        assertEquals(0, fragment.getGridRows().get(0).getCells().get(4).getSelectionCount());
        assertEquals(0, fragment.getContainer().getChildCount());
    }

    @Test
    public void scrapbookStopsAtNinePicksAndPlacesThemFreely() throws Exception {
        EditorState.editorMode = 300;
        openPicker(CollagePickActivity.class, "scarpbook");
        View limit = picker.get().findViewById(R.id.gallery_max);
        // Taps the same photo ten times, checking before each tap that the limit notice is still
        // hidden.
        for (int i = 0; i < 10; i++) {
            assertEquals(View.GONE, limit.getVisibility());
            tap(0);
        }
        // The tenth tap is refused: nine picks are kept and the limit notice appears.
        assertEquals(9, fragment.getSelectedIds().size());
        assertEquals(View.VISIBLE, limit.getVisibility());
        // Lets the grid rebind so the badge shows the current count.
        shadowOf(Looper.getMainLooper()).idle();
        TextView badge = fragment.getGridView().getChildAt(0).findViewById(R.id.textViewSelectedItemCount);
        // Repeated picks of one photo add up in its badge, so nine picks of photo 0 read "9".
        assertEquals("9", badge.getText().toString());
        picker.get().findViewById(R.id.collage_next).performClick();
        CollageActivity collage = openCollage(next());
        assertTrue(collage.collageView.scrapbook);
        assertEquals(9, collage.collageView.items.size());
    }

    @Test
    public void backLeavesTheFolderThenThePicker() throws Exception {
        openPicker(CollagePickActivity.class, "collage");
        picker.get().onBackPressed();
        // The first back press only leaves the folder, clearing the photo section; the second
        // finishes the picker.
        assertNull(fragment.getSections().getPhotoSection());
        assertFalse(picker.get().isFinishing());
        picker.get().onBackPressed();
        assertTrue(picker.get().isFinishing());
    }

    @Test
    public void scrapbookDragMovesTheTouchedPhotoOnTop() throws Exception {
        EditorState.editorMode = 300;
        CollageView view = openCollage(2).collageView;
        CollageView.Item first = view.items.get(0);
        // A quarter of the width across and halfway down lands on the first of the two items.
        float x = view.getWidth() / 4f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 30, y + 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 30, y + 10, 0));
        // With two items, index 1 is the end of the list: the dragged item moves there.
        assertEquals(first, view.items.get(1));
        // The offsets equal the drag distance, 30 across and 10 down, within 0.01.
        assertEquals(30f, first.transform.offsetX, 0.01f);
        assertEquals(10f, first.transform.offsetY, 0.01f);
    }

    @Test
    public void ratioChoiceChangesTheCanvasAspect() throws Exception {
        CollageActivity collage = openCollage(2);
        CollageView view = collage.collageView;
        // The canvas starts out square.
        assertEquals(view.getWidth(), view.getHeight());
        RecyclerView ratios = collage.findViewById(R.id.collage_ratio_list);
        // Picks the fourth ratio in the list; afterwards height divided by width should be about
        // 16/9, or 1.78 within 0.02.
        ratios.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16f / 9f, (float) view.getHeight() / view.getWidth(), 0.02f);
    }

    @Test
    public void saveWritesAJpegAndOpensSaveAndShare() throws Exception {
        CollageActivity collage = openCollage(2);
        collage.findViewById(R.id.collage_save).performClick();
        // The save runs asynchronously, so it waits for the next launch; peek leaves that intent
        // in place for the get below.
        idleUntil(() -> shadowOf(collage).peekNextStartedActivity() != null);
        Intent intent = shadowOf(collage).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), intent.getComponent().getClassName());
        File file = new File(intent.getStringExtra("img_path"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Men Bike Rider Photo Editor"), file.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, giving the size and MIME type without decoding
        // the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved file is a square of PHOTO_SIZE on each side.
        assertEquals(CollageActivity.PHOTO_SIZE, options.outWidth);
        assertEquals(CollageActivity.PHOTO_SIZE, options.outHeight);
    }
}
