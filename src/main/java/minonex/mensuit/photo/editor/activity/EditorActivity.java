/*
 * The main suit editor, built on BaseEditorActivity with "suit" and "bgselect" as its catalogue
 * result keys. After the base onCreate, it binds the tool icons and labels and wires each button
 * in TOOL_IDS to an EditorClickListener carrying that button's index. It then applies the suit
 * passed in the intent. Stickers are requested through the base with a StickerListCallback, and
 * setupStickerViews shows stickerData through a StickerCategoryAdapter. The base hooks
 * wireLeaveDialog and launchAction give this editor its own leave-dialog buttons and launch
 * action.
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
import app.listeners.EditorClickListener;
import app.listeners.StickerListCallback;
import app.listeners.ViewTintHelper;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.model.Stickermodel;
import sticker.adapter.StickerAdapter;
import sticker.adapter.StickerCategoryAdapter;

/**
 * The suit editor: the user's photo (extra "path") with the chosen suit (extra "suit") over it.
 * Its tools are EditorClickListener codes 0-7.
 */
public class EditorActivity extends BaseEditorActivity implements StickerAdapter.BitmapCallback {
    // the sticker grid of the open category
    public static RecyclerView tabRecycler;

    /**
     * animationView is bound with these but is not among the five icons that resetLabelColors
     * tints.
     */
    public ImageView suitIcon, backgroundIcon, eraserIcon, cutoutIcon, stickerIcon, animationView;
    public TextView suitLabel, backgroundLabel, eraserLabel, cutoutLabel, stickerLabel;
    public LinearLayout mainButtons;
    /**
     * The list the category adapter in setupStickerViews is built on.
     */
    public ArrayList<Stickermodel.Datum> stickerData = new ArrayList<>();

    public EditorActivity() {
        // EditorStoryActivity passes "suit1" and "bgselect1" here instead.
        super("suit", "bgselect");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, since this class never sets a layout and every lookup below depends on
        // the one in place after the base onCreate.
        super.onCreate(savedInstanceState);
        // Static, so the field is shared by every instance and keeps its view until another
        // onCreate reassigns it.
        tabRecycler = findViewById(R.id.tab_recycler);
        suitIcon = findViewById(R.id.suit_icon);
        suitLabel = findViewById(R.id.suit_label);
        backgroundIcon = findViewById(R.id.background_icon);
        backgroundLabel = findViewById(R.id.background_label);
        eraserIcon = findViewById(R.id.eraser_icon);
        eraserLabel = findViewById(R.id.eraser_label);
        cutoutIcon = findViewById(R.id.cutout_icon);
        cutoutLabel = findViewById(R.id.cutout_label);
        stickerIcon = findViewById(R.id.sticker_icon);
        stickerLabel = findViewById(R.id.sticker_label);
        animationView = findViewById(R.id.animation_view);
        mainButtons = findViewById(R.id.main_buttons);
        // A listener's code is its button's index in TOOL_IDS, so reordering that array changes
        // which code each button sends.
        for (int i = 0; i < TOOL_IDS.length; i++) {
            findViewById(TOOL_IDS[i]).setOnClickListener(new EditorClickListener(this, i));
        }
        // Applied last, after the views are bound; the extra may be null if the caller passed no
        // suit.
        setSuit(getIntent().getStringExtra("suit"));
    }

    /**
     * Puts the five tool tabs back to white and clears textButton's background, leaving no tab
     * highlighted.
     */
    public void resetLabelColors() {
        for (ImageView icon : new ImageView[]{suitIcon, backgroundIcon, eraserIcon, cutoutIcon, stickerIcon}) {
            ViewTintHelper.setColorFilterFromRes(icon, this, R.color.white);
        }
        for (TextView label : new TextView[]{suitLabel, backgroundLabel, eraserLabel, cutoutLabel, stickerLabel}) {
            label.setTextColor(getResources().getColor(R.color.white));
        }
        textButton.setBackgroundResource(0);
    }

    public void loadStickers() {
        StickerListCallback callback = new StickerListCallback(this, 0);
        // The same object handles both the sticker response and the error.
        requestStickers(callback, callback);
    }

    public void setupStickerViews() {
        // A new adapter replaces the old one on each call.
        categoryRecycler.setAdapter(new StickerCategoryAdapter(this, stickerData));
    }

    @Override
    protected void wireLeaveDialog(Dialog dialog) {
        dialog.findViewById(R.id.leave_new).setOnClickListener(new DialogClickListener(dialog, this));
        // Cancel uses DialogDismissListener with code 0; the story editor passes 1.
        dialog.findViewById(R.id.leave_cancel).setOnClickListener(new DialogDismissListener(dialog, 0));
    }

    @Override
    protected AdManager.AdCallback launchAction(Intent intent) {
        // Each launch intent is wrapped in this editor's own AdManager.AdCallback.
        return new EditorLaunchAction(this, intent);
    }

    // The save step of tool code 1.
    public class SaveTask extends SaveImageTask {
    }
}
