/*
 * Robolectric tests for the story editor, each run against a fresh activity that setUp opens on a
 * generated solid-blue PNG, using EditorTest's helpers to build files, wait and read pixels. The
 * suit tool asks another screen for a picture, and the test answers that request itself so it can
 * check the suit layer and the saved image. The sticker tests start a local catalogue server and
 * publish its base URL through the catalogue.server system property. Native graphics mode lets
 * pixel colours be read back for real.
 */
package minonex.mensuit.photo.editor.activity;

import static minonex.mensuit.photo.editor.activity.EditorTest.png;
import static minonex.mensuit.photo.editor.activity.EditorTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import app.listeners.StickerDataListener;
import editor.EditorState;
import minonex.mensuit.photo.editor.R;
import server.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryEditorTest {
    private EditorStoryActivity activity;

    @Before
    public void setUp() throws IOException {
        // The photo is plain blue, so any green found later can only come from the suit.
        File photo = png("story.png", Color.BLUE, false);
        activity = EditorTest.open(EditorStoryActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                EditorStoryActivity.class).putExtra("path", photo.getAbsolutePath()));
    }

    @Test
    public void aSuitComesBackAsSuit1AndSaveWritesTheImage() throws Exception {
        // EditorState is static, so the mode this click sets can be read straight from it.
        activity.findViewById(R.id.tool_suit).performClick();
        assertEquals(400, EditorState.mode);
        // Robolectric records the for-result launch instead of running Bike_Category, so the test
        // must answer it itself below.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Bike_Category.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(116, request.requestCode);
        File suit = png("suit1.png", Color.GREEN, true);
        // Answers with result code 0, a pos of "0" and the path of a green picture under the suit1
        // key; the suit layer then reads green at (80, 50).
        shadowOf(activity).receiveResult(request.intent, 0, new Intent().putExtra("pos", "0").putExtra("suit1", suit.getAbsolutePath()));
        assertEquals(Color.GREEN, EditorTest.pixel(activity.suitLayer, 80, 50));

        Bitmap saved = EditorTest.saveAndCheck(activity);
        // Samples three quarters across and halfway down the saved image, a point covered by the
        // suit. Pure green gives green 255 and blue 0, which passes; the blue photo showing
        // through would fail the blue < 60 check.
        int suitSide = saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2);
        assertTrue(Color.green(suitSide) > 200 && Color.blue(suitSide) < 60);
    }

    @Test
    public void aStickerLandsOnTheStickerLayer() throws Exception {
        CatalogueServer server = CatalogueServer.start(0);
        System.setProperty("catalogue.server", server.baseUrl());
        try {
            activity.findViewById(R.id.tool_sticker).performClick();
            // tabRecyclerView is a static field, and the tabs fill asynchronously, so the test
            // polls until an adapter exists and has a row.
            waitFor(() -> EditorStoryActivity.tabRecyclerView.getAdapter() != null
                    && EditorStoryActivity.tabRecyclerView.getChildCount() > 0);
            EditorStoryActivity.tabRecyclerView.getChildAt(0).performClick();
            waitFor(() -> activity.stickerView.getStickerCount() == 1);
        } finally {
            server.stop();
            System.clearProperty("catalogue.server");
        }
    }

    @Test
    public void aStickerNamedWithoutAnExtensionShowsAndItsFailedDownloadAddsNothing() throws Exception {
        CatalogueServer server = CatalogueServer.start(0);
        System.setProperty("catalogue.server", server.baseUrl());
        try {
            // The panel is shown directly and the listener is fed by hand, so this JSON is the
            // only source of the tab list.
            activity.stickerPanel.setVisibility(View.VISIBLE);
            // One category holding one sticker whose image path "/hat" has no file extension.
            new StickerDataListener(activity, 0).onResponse("{\"Data\":[{\"Id\":\"1\",\"Category_thumb\":\"/cat_hats.png\","
                    + "\"sticker_data\":[{\"id\":\"11\",\"image\":\"/hat\"}]}]}");
            waitFor(() -> EditorStoryActivity.tabRecyclerView.getChildCount() == 1);
            // the server has no "/hat", so the download fails
            View cell = EditorStoryActivity.tabRecyclerView.getChildAt(0);
            cell.performClick();
            // Runs pending background work so the failed download has finished before the checks.
            EditorTest.finishTasks();
            assertEquals(0, activity.stickerView.getStickerCount());
            // The download marker stays visible, since no sticker was ever fetched.
            assertEquals(View.VISIBLE, cell.findViewById(R.id.sticker_download).getVisibility());
        } finally {
            server.stop();
            System.clearProperty("catalogue.server");
        }
    }

    @Test
    public void theLeaveDialogOpensTheGalleryForANewPhoto() {
        // Back opens the leave dialog, and getLatestDialog returns the one shown last.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.leave_new).performClick();
        // Choosing a new photo both starts the gallery and finishes the editor.
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
