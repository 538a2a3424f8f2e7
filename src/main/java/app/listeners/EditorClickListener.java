/*
 * Routes each editor toolbar tap to an action on EditorActivity, using the activity's views, the
 * static EditorState fields and AdManager. Most modes first clear the highlight with
 * resetLabelColors and then tint the tapped button's icon and label with cardcolor1. Modes that
 * leave the editor for the suit, background, eraser or cutoff screens never start that screen
 * directly: AdManager gets the interstitial together with a callback object that carries the next
 * step. Save and the suit, background and eraser modes lock the sticker layer first, while the
 * text and sticker modes unlock it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdManager;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.CutoffActivity;
import minonex.mensuit.photo.editor.activity.EditorActivity;
import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;
import minonex.mensuit.photo.editor.sticker.StickerView.StickerView;
import kotlin.jvm.internal.Intrinsics;
import editor.EditorState;

/**
 * One listener for the editor's tool buttons. Mode 0 goes back, 1 runs SaveTask, 2 opens
 * the suit category, 3 the background category, 4 the eraser and 5 the cutoff screen. Mode 6
 * selects text, and any other mode opens the online sticker panel.
 */
public final  class EditorClickListener implements View.OnClickListener {
    // selects which editor button this listener handles
    public final int mode;
    /**
     * Activity that every branch works on. It is checked for null on each click, not at
     * construction.
     */
    public final EditorActivity activity;

    public EditorClickListener(EditorActivity activity, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                this.activity = activity;
                break;
        }

    }

    @Override
    public final void onClick(View view) {
        EditorActivity activity;
        StickerView stickerView;
        Intent intent;
        switch (mode) {
            case 0:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            case 1:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Clears any tool highlight. Save does not highlight a button of its own.
                activity.resetLabelColors();

                stickerView = activity.stickerView;
                Intrinsics.checkNotNull(stickerView);
                // The sticker layer is locked (no handles in the saved image), and invalidate forces a redraw.
                stickerView.locked = true;
                stickerView.invalidate();

                // SaveTask is an inner class, so it is built from the activity instance and
                // run with no arguments.
                activity.new SaveTask().execute(new Void[0]);

                break;
            case 2:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The suit and background paths set mode 300, which the catalogues read for this editor.
                EditorState.modified = true;
                EditorState.mode = 300;
                activity.resetLabelColors();
                TextView suitLabel = activity.suitLabel;
                Intrinsics.checkNotNull(suitLabel);
                suitLabel.setTextColor(activity.getResources().getColor(R.color.cardcolor1));
                ImageView suitIcon = activity.suitIcon;
                Intrinsics.checkNotNull(suitIcon);
                suitIcon.setColorFilter(activity.getResources().getColor(R.color.cardcolor1));
                stickerView = activity.stickerView;
                Intrinsics.checkNotNull(stickerView);
                stickerView.locked = true;
                stickerView.invalidate();
                // The category screen is opened from EditorBikeCategoryCallback, which AdManager
                // receives with the interstitial, so what happens next depends on that callback
                // and not on this listener.
                AdManager.showInterstitial(activity, AdManager.interstitialAll, new  EditorBikeCategoryCallback(activity));
                break;
            case 3:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditorState.modified = true;
                EditorState.mode = 300;

                activity.resetLabelColors();
                ImageView backgroundIcon = activity.backgroundIcon;
                Intrinsics.checkNotNull(backgroundIcon);
                backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.cardcolor1));
                TextView backgroundLabel = activity.backgroundLabel;
                Intrinsics.checkNotNull(backgroundLabel);
                backgroundLabel.setTextColor(activity.getResources().getColor(R.color.cardcolor1));
                stickerView = activity.stickerView;
                Intrinsics.checkNotNull(stickerView);
                stickerView.locked = true;
                stickerView.invalidate();

                AdManager.showInterstitial(activity, AdManager.interstitialAll, new  EditorBackgroundCategoryCallback(activity));
                break;
            case 4:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unlike modes 2 and 3, the eraser leaves EditorState.mode unchanged.
                EditorState.modified = true;

                activity.resetLabelColors();
                ImageView eraserIcon = activity.eraserIcon;
                Intrinsics.checkNotNull(eraserIcon);
                eraserIcon.setColorFilter(activity.getResources().getColor(R.color.cardcolor1));
                TextView eraserLabel = activity.eraserLabel;
                Intrinsics.checkNotNull(eraserLabel);
                eraserLabel.setTextColor(activity.getResources().getColor(R.color.cardcolor1));
                stickerView = activity.stickerView;
                Intrinsics.checkNotNull(stickerView);
                stickerView.locked = true;
                stickerView.invalidate();
                // The eraser gets the current image path twice: as the "path" extra and through
                // EditorState.imagePath.
                intent = new Intent(activity, EraseActivity_Bike.class);
                intent.putExtra("path", activity.imagePath);
                EditorState.imagePath = activity.imagePath;
                AdManager.showInterstitial(activity, AdManager.interstitialAll, new  EditorEraseIntentCallback(activity, intent));
                break;
            case 5:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditorState.modified = true;
                activity.resetLabelColors();

                ImageView cutoutIcon = activity.cutoutIcon;
                Intrinsics.checkNotNull(cutoutIcon);
                cutoutIcon.setColorFilter(activity.getResources().getColor(R.color.cardcolor1));
                TextView cutoutLabel = activity.cutoutLabel;
                Intrinsics.checkNotNull(cutoutLabel);
                cutoutLabel.setTextColor(activity.getResources().getColor(R.color.cardcolor1));
                // The cutoff screen gets no extras. Unlike the other modes that leave the editor,
                // this one does not lock the sticker layer first.
                intent = new Intent(activity, CutoffActivity.class);
                AdManager.showInterstitial(activity, AdManager.interstitialAll, new  EditorCutoffIntentCallback(activity, intent));
                break;
            case 6:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.resetLabelColors();
                // The text tool highlights its whole button with a background drawable instead of
                // tinting an icon and a label.
                LinearLayout textButton = activity.textButton;
                Intrinsics.checkNotNull(textButton);
                textButton.setBackgroundResource(R.drawable.collage_ratio1);

                stickerView = activity.stickerView;
                Intrinsics.checkNotNull(stickerView);
                // Unlocked before the text dialog opens, the opposite of the modes that leave the
                // editor.
                stickerView.locked = false;
                stickerView.invalidate();
                stickerView = activity.stickerView;
                Intrinsics.checkNotNull(stickerView);
                stickerView.locked = false;
                stickerView.invalidate();
                activity.showTextDialog();
                break;
            default:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The sticker panel needs the network. Without it only a toast appears, and no
                // highlight, lock or panel change happens.
                if (AdManager.isNetworkAvailable(activity)) {
                    activity.loadStickers();

                    activity.resetLabelColors();
                    ImageView stickerIcon = activity.stickerIcon;
                    Intrinsics.checkNotNull(stickerIcon);
                    stickerIcon.setColorFilter(activity.getResources().getColor(R.color.cardcolor1));
                    TextView stickerLabel = activity.stickerLabel;
                    Intrinsics.checkNotNull(stickerLabel);
                    stickerLabel.setTextColor(activity.getResources().getColor(R.color.cardcolor1));
                    stickerView = activity.stickerView;
                    Intrinsics.checkNotNull(stickerView);
                    stickerView.locked = false;
                    stickerView.invalidate();
                    LinearLayout mainButtons = activity.mainButtons;
                    Intrinsics.checkNotNull(mainButtons);
                    // INVISIBLE rather than GONE keeps the main buttons' space in the layout while
                    // the sticker panel is shown.
                    mainButtons.setVisibility(View.INVISIBLE);
                    RelativeLayout stickerPanel = activity.stickerPanel;
                    Intrinsics.checkNotNull(stickerPanel);
                    stickerPanel.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
