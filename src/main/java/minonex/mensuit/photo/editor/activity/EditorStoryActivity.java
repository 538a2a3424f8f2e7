/*
 * The story variant of the suit editor, on BaseEditorActivity with "suit1" and "bgselect1" as its
 * catalogue result keys. After the base onCreate, it binds the tool icons and labels and wires
 * each button in TOOL_IDS to an EditorToolbarClickListener carrying that button's index. Unlike
 * EditorActivity, it applies no suit from the intent. Stickers are requested through the base with
 * a StickerDataListener, and setupStickerAdapters shows stickerCategories through a
 * StoryCategoryAdapter. Its leave dialog and launch action come from the base hooks.
 */
package minonex.mensuit.photo.editor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.AdManager;
import app.listeners.DialogClickListener;
import app.listeners.DialogDismissListener;
import app.listeners.EditorToolbarClickListener;
import app.listeners.ImageTinter;
import app.listeners.StickerDataListener;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.model.Stickermodel;
import sticker.adapter.StoryCategoryAdapter;
import sticker.adapter.StoryStickerAdapter;

/**
 * The story editor: the suit-photo editor entered from a story, showing the photo (extra "path").
 * Its tools are EditorToolbarClickListener codes 0-7; its catalogue results come as "suit1" and
 * "bgselect1".
 */
public class EditorStoryActivity extends BaseEditorActivity implements StoryStickerAdapter.StoryBitmapCallback {
    // the sticker grid of the open category
    public static RecyclerView tabRecyclerView;

    /**
     * loadingAnimation is bound with these but is not tinted by resetTabColors.
     */
    public ImageView suitImage, backgroundImage, eraserImage, cutoutImage, stickerImage, loadingAnimation;
    public TextView suitText, backgroundText, eraserText, cutoutText, stickerText;
    public LinearLayout mainButtonsLayout;
    /**
     * The list the adapter in setupStickerAdapters is built on.
     */
    public ArrayList<Stickermodel.Datum> stickerCategories = new ArrayList<>();

    public EditorStoryActivity() {
        // EditorActivity passes "suit" and "bgselect"; these keys keep the two editors' results
        // apart.
        super("suit1", "bgselect1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: this class sets no layout, so the lookups below rely on the one in place
        // after the base onCreate.
        super.onCreate(savedInstanceState);
        // Static, so the field is shared across instances and keeps its view until the next
        // onCreate reassigns it.
        tabRecyclerView = findViewById(R.id.tab_recycler);
        suitImage = findViewById(R.id.suit_icon);
        suitText = findViewById(R.id.suit_label);
        backgroundImage = findViewById(R.id.background_icon);
        backgroundText = findViewById(R.id.background_label);
        eraserImage = findViewById(R.id.eraser_icon);
        eraserText = findViewById(R.id.eraser_label);
        cutoutImage = findViewById(R.id.cutout_icon);
        cutoutText = findViewById(R.id.cutout_label);
        stickerImage = findViewById(R.id.sticker_icon);
        stickerText = findViewById(R.id.sticker_label);
        loadingAnimation = findViewById(R.id.animation_view);
        mainButtonsLayout = findViewById(R.id.main_buttons);
        // The button's index in TOOL_IDS becomes its listener code, so the array's order fixes the
        // code each button sends.
        for (int i = 0; i < TOOL_IDS.length; i++) {
            findViewById(TOOL_IDS[i]).setOnClickListener(new EditorToolbarClickListener(this, i));
        }
    }

    /**
     * Returns the five tool tabs to white and clears textButton's background, so no tab stays
     * highlighted.
     */
    public void resetTabColors() {
        for (ImageView icon : new ImageView[]{suitImage, backgroundImage, eraserImage, cutoutImage, stickerImage}) {
            ImageTinter.setTint(icon, this, R.color.white);
        }
        for (TextView label : new TextView[]{suitText, backgroundText, eraserText, cutoutText, stickerText}) {
            label.setTextColor(getResources().getColor(R.color.white));
        }
        textButton.setBackgroundResource(0);
    }

    public void fetchStickers() {
        StickerDataListener listener = new StickerDataListener(this, 0);
        // The same listener handles both the sticker response and the error.
        requestStickers(listener, listener);
    }

    public void setupStickerAdapters() {
        // Each call swaps in a new adapter.
        categoryRecycler.setAdapter(new StoryCategoryAdapter(this, stickerCategories));
    }

    @Override
    protected void wireLeaveDialog(Dialog dialog) {
        dialog.findViewById(R.id.leave_new).setOnClickListener(new DialogClickListener(dialog, this));
        // Cancel passes code 1 to DialogDismissListener, where EditorActivity passes 0.
        dialog.findViewById(R.id.leave_cancel).setOnClickListener(new DialogDismissListener(dialog, 1));
    }

    @Override
    protected AdManager.AdCallback launchAction(Intent intent) {
        // Launch intents from this editor are wrapped in its own AdManager.AdCallback.
        return new EditorStoryLaunchAction(this, intent);
    }

    // The save step of tool code 1.
    public class SaveTask extends SaveImageTask {
    }
}
