/*
 * Routes taps on the story editor's toolbar to one of eight branches, chosen by the action code
 * fixed at construction. Most branches first clear all tab highlighting through resetTabColors,
 * then tint the tapped tab's icon and label, set the sticker view's locked flag and redraw it.
 * Branches that leave the editor write static EditorState fields first. They then call
 * AdManager.showInterstitial with a callback object that holds the activity and, for erase and
 * cutout, an Intent built here. Save, text and sticker branches stay on the current screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ads.AdManager;
import editor.EditorState;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.CutoffActivity;
import minonex.mensuit.photo.editor.activity.EditorStoryActivity;
import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;

/**
 * Click listeners for the buttons in EditorStoryActivity.
 * Each instance handles one action using an integer action code.
 */
public final class EditorToolbarClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 6 select a branch; any other value, negative or larger, falls to the default
     * sticker-panel branch.
     */
    public final int index;
    public final EditorStoryActivity activity;

    public EditorToolbarClickListener(EditorStoryActivity activity, int actionCode) {
        this.index = actionCode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditorStoryActivity act = activity;
        switch (index) {
            case 0: // back
                act.onBackPressed();
                break;

            case 1:
                // The sticker view is locked and redrawn before SaveTask starts; SaveTask is an
                // inner class created with act.new, so it is bound to this activity instance.
                act.resetTabColors();
                act.stickerView.locked = true;
                act.stickerView.invalidate();
                act.new SaveTask().execute();
                break;

            case 2:
                // EditorState fields are static, so these values outlive this listener and remain
                // set until other code overwrites them.
                EditorState.fromEditor = true;
                EditorState.mode = 400;
                act.resetTabColors();
                act.suitText.setTextColor(act.getResources().getColor(R.color.cardcolor1));
                act.suitImage.setColorFilter(act.getResources().getColor(R.color.cardcolor1));
                act.stickerView.locked = true;
                act.stickerView.invalidate();
                AdManager.showInterstitial(act, AdManager.interstitialAll,
                        new StoryBikeCategoryCallback(act));
                break;

            case 3:
                EditorState.fromEditor = true;
                // Same sequence as the suit branch, but with mode 500 instead of 400 and the
                // background tab tinted.
                EditorState.mode = 500;
                act.resetTabColors();
                act.backgroundImage.setColorFilter(act.getResources().getColor(R.color.cardcolor1));
                act.backgroundText.setTextColor(act.getResources().getColor(R.color.cardcolor1));
                act.stickerView.locked = true;
                act.stickerView.invalidate();
                AdManager.showInterstitial(act, AdManager.interstitialAll,
                        new StoryBackgroundCategoryCallback(act));
                break;

            case 4: // eraser
                EditorState.fromEditor = true;
                act.resetTabColors();
                act.eraserImage.setColorFilter(act.getResources().getColor(R.color.cardcolor1));
                act.eraserText.setTextColor(act.getResources().getColor(R.color.cardcolor1));
                act.stickerView.locked = true;
                act.stickerView.invalidate();
                Intent intent = new Intent(act, EraseActivity_Bike.class);
                // The image path is kept in two places: as the "path" extra on the erase Intent
                // and in the static EditorState.imagePath.
                intent.putExtra("path", act.imagePath);
                EditorState.imagePath = act.imagePath;
                AdManager.showInterstitial(act, AdManager.interstitialAll,
                        new StoryEraseIntentCallback(act, intent));
                break;

            case 5: // cutout
                EditorState.fromEditor = true;
                act.resetTabColors();
                act.cutoutImage.setColorFilter(act.getResources().getColor(R.color.cardcolor1));
                act.cutoutText.setTextColor(act.getResources().getColor(R.color.cardcolor1));
                // Unlike the other screen-changing branches, cutout neither locks nor redraws the
                // sticker view and adds no extras to its Intent.
                Intent intent2 = new Intent(act, CutoffActivity.class);
                AdManager.showInterstitial(act, AdManager.interstitialAll,
                        new StoryCutoffIntentCallback(act, intent2));
                break;

            case 6:
                act.resetTabColors();
                act.textButton.setBackgroundResource(R.drawable.collage_ratio1);
                // Text mode unlocks the sticker view instead of locking it before the text dialog
                // opens.
                act.stickerView.locked = false;
                act.stickerView.invalidate();
                act.stickerView.locked = false;
                act.stickerView.invalidate();
                act.showTextDialog();
                break;

            default:
                // needs a network connection, otherwise only a toast is shown
                if (AdManager.isNetworkAvailable(act)) {
                    // Stickers are fetched before the panel is shown, and the main buttons are
                    // hidden rather than removed, so the layout keeps their space.
                    act.fetchStickers();
                    act.resetTabColors();
                    act.stickerImage.setColorFilter(act.getResources().getColor(R.color.cardcolor1));
                    act.stickerText.setTextColor(act.getResources().getColor(R.color.cardcolor1));
                    act.stickerView.locked = false;
                    act.stickerView.invalidate();
                    act.mainButtonsLayout.setVisibility(View.INVISIBLE);
                    act.stickerPanel.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(act,
                            act.getResources().getString(R.string.internet),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
