package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.CutoffActivity;
import minonex.mensuit.photo.editor.activity.EditorActivity;
import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;
import minonex.mensuit.photo.editor.sticker.StickerView.StickerView;
import checks.NullChecks;
import state.EditorState;

/**
 * One listener for the editor's tool buttons. Mode 0 goes back, 1 runs StickerLoadTask, 2 opens
 * the suit category, 3 the background category, 4 the eraser and 5 the cutoff screen. Mode 6
 * selects text, and any other mode opens the online sticker panel.
 */
public final  class EditorClickListener implements View.OnClickListener {
    // selects which editor button this listener handles
    public final int mode;
    public final EditorActivity activity;

    /**
     * The switch has only a default branch, so activity is assigned for every mode.
     */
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
        RecyclerView tabRecycler;
        StickerView stickerView;
        Intent intent;
        switch (mode) {
            case 0:
                activity = this.activity;
                tabRecycler = EditorActivity.tabRecycler;
                NullChecks.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            case 1:
                activity = this.activity;
                tabRecycler = EditorActivity.tabRecycler;
                NullChecks.checkNotNullParameter(activity, "this$0");

                // Every branch calls resetLabelColors before applying its own tint, so the
                // branch's tint is applied last.
                activity.resetLabelColors();

                stickerView = activity.stickerView;
                NullChecks.checkNotNull(stickerView);
                // Controls are shown again, and invalidate forces a redraw.
                stickerView.drawControls = true;
                stickerView.invalidate();

                // StickerLoadTask is an inner class, so it is built from the activity instance and
                // run with no arguments.
                activity.new StickerLoadTask().execute(new Void[0]);

                break;
            case 2:
                activity = this.activity;
                tabRecycler = EditorActivity.tabRecycler;
                NullChecks.checkNotNullParameter(activity, "this$0");
                // The suit path is the only one here that sets sizeLimit, to 300.
                EditorState.modified = true;
                EditorState.sizeLimit = 300;
                activity.resetLabelColors();
                TextView suitLabel = activity.suitLabel;
                NullChecks.checkNotNull(suitLabel);
                suitLabel.setTextColor(activity.getResources().getColor(R.color.cardcolor1));
                ImageView suitIcon = activity.suitIcon;
                NullChecks.checkNotNull(suitIcon);
                suitIcon.setColorFilter(activity.getResources().getColor(R.color.cardcolor1));
                stickerView = activity.stickerView;
                NullChecks.checkNotNull(stickerView);
                stickerView.drawControls = true;
                stickerView.invalidate();
                // The category screen is opened by the callback after the interstitial step.
                AdManager.showInterstitial(activity, AdManager.interstitialAll, new  EditorBikeCategoryCallback(activity));
                break;
            case 3:
                activity = this.activity;
                tabRecycler = EditorActivity.tabRecycler;
                NullChecks.checkNotNullParameter(activity, "this$0");
                EditorState.modified = true;

                activity.resetLabelColors();
                ImageView backgroundIcon = activity.backgroundIcon;
                NullChecks.checkNotNull(backgroundIcon);
                backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.cardcolor1));
                TextView backgroundLabel = activity.backgroundLabel;
                NullChecks.checkNotNull(backgroundLabel);
                backgroundLabel.setTextColor(activity.getResources().getColor(R.color.cardcolor1));
                stickerView = activity.stickerView;
                NullChecks.checkNotNull(stickerView);
                stickerView.drawControls = true;
                stickerView.invalidate();

                AdManager.showInterstitial(activity, AdManager.interstitialAll, new  EditorBackgroundCategoryCallback(activity));
                break;
            case 4:
                activity = this.activity;
                tabRecycler = EditorActivity.tabRecycler;
                NullChecks.checkNotNullParameter(activity, "this$0");
                EditorState.modified = true;

                activity.resetLabelColors();
                ImageView eraserIcon = activity.eraserIcon;
                NullChecks.checkNotNull(eraserIcon);
                eraserIcon.setColorFilter(activity.getResources().getColor(R.color.cardcolor1));
                TextView eraserLabel = activity.eraserLabel;
                NullChecks.checkNotNull(eraserLabel);
                eraserLabel.setTextColor(activity.getResources().getColor(R.color.cardcolor1));
                stickerView = activity.stickerView;
                NullChecks.checkNotNull(stickerView);
                stickerView.drawControls = true;
                stickerView.invalidate();
                intent = new Intent(activity, EraseActivity_Bike.class);
                // The eraser screen gets the current image path under the "path" extra.
                intent.putExtra("path", activity.imagePath);
                AdManager.showInterstitial(activity, AdManager.interstitialAll, new  EditorEraseIntentCallback(activity, intent));
                break;
            case 5:
                activity = this.activity;
                tabRecycler = EditorActivity.tabRecycler;
                NullChecks.checkNotNullParameter(activity, "this$0");
                // Unlike the other tool branches, the cutoff branch leaves stickerView's controls
                // unchanged.
                EditorState.modified = true;
                activity.resetLabelColors();

                ImageView cutoutIcon = activity.cutoutIcon;
                NullChecks.checkNotNull(cutoutIcon);
                cutoutIcon.setColorFilter(activity.getResources().getColor(R.color.cardcolor1));
                TextView cutoutLabel = activity.cutoutLabel;
                NullChecks.checkNotNull(cutoutLabel);
                cutoutLabel.setTextColor(activity.getResources().getColor(R.color.cardcolor1));
                intent = new Intent(activity, CutoffActivity.class);
                AdManager.showInterstitial(activity, AdManager.interstitialAll, new  EditorCutoffIntentCallback(activity, intent));
                break;
            case 6:
                activity = this.activity;
                tabRecycler = EditorActivity.tabRecycler;
                NullChecks.checkNotNullParameter(activity, "this$0");

                // Modes 1 and 6 do not set EditorState.modified.
                activity.resetLabelColors();
                LinearLayout textButton = activity.textButton;
                NullChecks.checkNotNull(textButton);
                // The text button gets a background resource rather than a tint.
                textButton.setBackgroundResource(R.drawable.collage_ratio1);

                stickerView = activity.stickerView;
                NullChecks.checkNotNull(stickerView);
                stickerView.drawControls = false;
                stickerView.invalidate();
                stickerView = activity.stickerView;
                NullChecks.checkNotNull(stickerView);
                stickerView.drawControls = false;
                stickerView.invalidate();
                break;
            default:
                activity = this.activity;
                tabRecycler = EditorActivity.tabRecycler;
                NullChecks.checkNotNullParameter(activity, "this$0");
                // The sticker panel needs network access. When offline, only a short toast appears
                // and the panel state is unchanged.
                if (AdManager.isNetworkAvailable(activity)) {
                    activity.loadStickers();

                    activity.resetLabelColors();
                    ImageView stickerIcon = activity.stickerIcon;
                    NullChecks.checkNotNull(stickerIcon);
                    stickerIcon.setColorFilter(activity.getResources().getColor(R.color.cardcolor1));
                    TextView stickerLabel = activity.stickerLabel;
                    NullChecks.checkNotNull(stickerLabel);
                    stickerLabel.setTextColor(activity.getResources().getColor(R.color.cardcolor1));
                    stickerView = activity.stickerView;
                    NullChecks.checkNotNull(stickerView);
                    stickerView.drawControls = false;
                    stickerView.invalidate();
                    LinearLayout mainButtons = activity.mainButtons;
                    NullChecks.checkNotNull(mainButtons);
                    // INVISIBLE keeps the main buttons' layout space while the sticker panel is
                    // shown.
                    mainButtons.setVisibility(View.INVISIBLE);
                    RelativeLayout stickerPanel = activity.stickerPanel;
                    NullChecks.checkNotNull(stickerPanel);
                    stickerPanel.setVisibility(View.VISIBLE);
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, activity.getResources().getString(R.string.internet), 0).show();
                }
                break;
        }
    }
}
