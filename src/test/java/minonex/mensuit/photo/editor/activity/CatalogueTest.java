/*
 * Runs the suit and background catalogue screens against a local CatalogueServer. It covers
 * listing categories, the offline retry dialog, downloading an item and passing on its file path,
 * and a failed download. Each test starts its own server on a free port, points the app at it
 * through the catalogue.server system property and resets EditorState.mode. Downloads land under
 * the app's data directory, in fashion/ for suits and background/ for backgrounds. A category
 * click starts a sub-category screen with its items in a serialized list. In that list, a first
 * item click downloads the item and a second click passes its path on.
 */
package minonex.mensuit.photo.editor.activity;

import static minonex.mensuit.photo.editor.activity.GalleryFlowTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import editor.EditorState;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.model.Catagory_BG_pojo;
import minonex.mensuit.photo.editor.model.Catagory_pojo;
import server.CatalogueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The suit and background catalogues against the catalogue server's stand-in on 127.0.0.1.
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private CatalogueServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so baseUrl must be read after start.
        server = CatalogueServer.start(0);
        System.setProperty("catalogue.server", server.baseUrl());
        // With mode 0 a chosen suit opens the editor; aDownloadedSuitGoesBackToTheWaitingEditor
        // sets 300 to get a result instead.
        EditorState.mode = 0;
    }

    @After
    public void tearDown() {
        // Clearing the property and stopping the server keeps one test's address and server from
        // reaching the next test.
        System.clearProperty("catalogue.server");
        server.stop();
    }

    @Test
    public void suitCatalogueListsTheServedCategoriesAndOpensOne() throws Exception {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), Bike_Category.class).putExtra("path", "/photo.jpg");
        Bike_Category catalogue = Robolectric.buildActivity(Bike_Category.class, start).setup().get();
        // The server lists two suit categories; the list shows once both are bound, and by then
        // the loading layout is hidden.
        waitFor(() -> catalogue.recyclerView.getVisibility() == View.VISIBLE && catalogue.recyclerView.getChildCount() == 2);
        assertEquals(View.GONE, catalogue.loadingLayout.getVisibility());

        catalogue.recyclerView.getChildAt(0).findViewById(R.id.image_view_item_category_image).performClick();
        Intent next = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(Bike_Sub_Category.class.getName(), next.getComponent().getClassName());
        assertEquals("/photo.jpg", next.getStringExtra("path"));
        // The category's items go on as a Serializable list under ARRAYLIST inside the BUNDLE
        // extra, with the photo path passed along beside it.
        ArrayList<?> suits = (ArrayList<?>) next.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        assertEquals(2, suits.size());
        assertEquals("suit/suit1.png", ((Catagory_pojo) suits.get(0)).getVideo_url());
    }

    @Test
    public void offlineCatalogueShowsTheRetryDialog() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later in the test.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Bike_Category catalogue = Robolectric.buildActivity(Bike_Category.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_retry).performClick();
        // Retrying while still offline shows the internet toast and leaves the dialog up; with the
        // network restored, the same button closes the dialog and loads the list.
        assertEquals(context.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btn_retry).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> catalogue.recyclerView.getVisibility() == View.VISIBLE);
    }

    private Bike_Sub_Category suits(String path) {
        // One suit, suit1, whose video_url is the server path it is downloaded from.
        Catagory_pojo suit = new Catagory_pojo();
        suit.setHeader_name("Formal");
        suit.setName_url("thumb/suit1.png");
        suit.setVideo_url("suit/suit1.png");
        suit.setImage_name("suit1");
        ArrayList<Catagory_pojo> list = new ArrayList<>();
        list.add(suit);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", list);
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), Bike_Sub_Category.class)
                .putExtra("BUNDLE", bundle).putExtra("path", path);
        // The path extra is passed as given, null included.
        return Robolectric.buildActivity(Bike_Sub_Category.class, start).setup().get();
    }

    @Test
    public void aSuitDownloadsThenOpensTheEditorWithSuitAndPath() throws Exception {
        Bike_Sub_Category screen = suits("/photo.jpg");
        RecyclerView grid = screen.findViewById(R.id.view_recycler);
        waitFor(() -> grid.getChildCount() == 1);
        View row = grid.getChildAt(0);
        row.findViewById(R.id.imgView).performClick();
        // The first click downloads; the checkmark marks a finished download, and the saved file
        // must match the served one byte for byte.
        waitFor(() -> row.findViewById(R.id.checkmark).getVisibility() == View.VISIBLE);
        File suit = new File(screen.getApplicationInfo().dataDir, "fashion/suit1.png");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/men_bike_photoeditor/suit/suit1.png")),
                Files.readAllBytes(suit.toPath()));

        // A second click on a downloaded suit starts EditorActivity with the suit's local path and
        // the photo path; peek is used while waiting so the intent is left for the next line to
        // take.
        row.findViewById(R.id.imgView).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(suit.getPath(), editor.getStringExtra("suit"));
        assertEquals("/photo.jpg", editor.getStringExtra("path"));
    }

    @Test
    public void aDownloadedSuitGoesBackToTheWaitingEditor() throws Exception {
        File suit = new File(ApplicationProvider.getApplicationContext().getApplicationInfo().dataDir, "fashion/suit1.png");
        suit.getParentFile().mkdirs();
        // A one-byte file at the suit's local path makes the suit count as downloaded, so the
        // click needs no server.
        Files.write(suit.toPath(), new byte[]{1});
        // With mode 300 the click finishes this screen and returns the suit's path as its result
        // instead of opening the editor.
        EditorState.mode = 300;
        Bike_Sub_Category screen = suits(null);
        RecyclerView grid = screen.findViewById(R.id.view_recycler);
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.imgView).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(suit.getPath(), shadowOf(screen).getResultIntent().getStringExtra("suit"));
    }

    @Test
    public void backgroundCatalogueDownloadsAndReturnsTheBackground() throws Exception {
        Background_Category catalogue = Robolectric.buildActivity(Background_Category.class).setup().get();
        waitFor(() -> catalogue.recyclerView.getChildCount() == 2);
        catalogue.recyclerView.getChildAt(1).performClick();
        // The second category opens its items for a result; its first item's name_url is
        // bg/nature1.png.
        ShadowActivity.IntentForResult sub = shadowOf(catalogue).getNextStartedActivityForResult();
        ArrayList<?> backgrounds = (ArrayList<?>) sub.intent.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        assertEquals("bg/nature1.png", ((Catagory_BG_pojo) backgrounds.get(0)).getName_url());

        Background_Sub_Category screen = Robolectric.buildActivity(Background_Sub_Category.class, sub.intent).setup().get();
        RecyclerView grid = screen.findViewById(R.id.view_recycler);
        waitFor(() -> grid.getChildCount() == 1);
        View row = grid.getChildAt(0);
        row.findViewById(R.id.imgView).performClick();
        waitFor(() -> row.findViewById(R.id.checkmark).getVisibility() == View.VISIBLE);
        row.findViewById(R.id.imgView).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertNotNull(result);
        // The saved name is the name_url's last part with .png added, so bg/nature1.png becomes
        // background/nature1.png.png.
        File background = new File(screen.getApplicationInfo().dataDir, "background/nature1.png.png");
        assertEquals(background.getPath(), result.getStringExtra("bgselect"));
        assertTrue(background.length() > 0);

        // The category screen hands the result on to the editor that waits for it.
        shadowOf(catalogue).receiveResult(sub.intent, shadowOf(screen).getResultCode(), result);
        assertTrue(catalogue.isFinishing());
        assertEquals(background.getPath(), shadowOf(catalogue).getResultIntent().getStringExtra("bgselect"));
    }

    @Test
    public void aDownloadThatFailsKeepsTheDownloadButtonAndNoFile() throws Exception {
        Background_Category catalogue = Robolectric.buildActivity(Background_Category.class).setup().get();
        waitFor(() -> catalogue.recyclerView.getChildCount() == 2);
        catalogue.recyclerView.getChildAt(1).performClick();
        // The background list is fetched while the server still runs, so only the item downloads
        // meet the stopped server.
        Intent backgrounds = shadowOf(catalogue).getNextStartedActivityForResult().intent;
        server.stop(); // the network fails from here on
        RecyclerView[] grids = {suits(null).findViewById(R.id.view_recycler),
                Robolectric.buildActivity(Background_Sub_Category.class, backgrounds).setup().get().findViewById(R.id.view_recycler)};
        for (RecyclerView grid : grids) {
            waitFor(() -> grid.getChildCount() > 0);
            View row = grid.getChildAt(0);
            row.findViewById(R.id.imgView).performClick();
            // The progress text hides when a download ends, whether it failed or not; after a
            // failure the download button stays and no checkmark shows.
            waitFor(() -> row.findViewById(R.id.percentxtx).getVisibility() == View.GONE);
            assertEquals(View.GONE, row.findViewById(R.id.checkmark).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.download).getVisibility());
        }
        String dataDir = catalogue.getApplicationInfo().dataDir;
        // Neither failed download leaves a file behind, not even a partial one.
        assertFalse(new File(dataDir, "fashion/suit1.png").exists());
        assertFalse(new File(dataDir, "background/nature1.png.png").exists());
    }
}
