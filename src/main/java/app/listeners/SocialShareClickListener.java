/*
 * Share button handler for the saved image. Its mode picks one of three target app packages; a
 * true shareFlag passes that package and imgPath to shareImage, and a false one shows a short
 * custom toast saying the app is not installed. shareFlag is fixed at construction, so a change in
 * what is installed after the listener is built is not seen at click time.
 */
package app.listeners;

import android.view.View;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.SaveAndShareActivity;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import es.dmoral.toasty.Toasty;

public final class SocialShareClickListener implements View.OnClickListener {

    public SocialShareClickListener(boolean shareFlag, SaveAndShareActivity activity, int mode) {
        this.mode = mode;
        this.shareFlag = shareFlag;
        this.activity = activity;
    }

    public final int mode;
    /**
     * Set by the caller to say whether the target app can receive the share. Each branch reads it
     * with its own package and message.
     */
    public final boolean shareFlag;
    public final SaveAndShareActivity activity;

    @Override
    public final void onClick(View v) {
        SaveAndShareActivity saveAndShareActivity;
        // Modes 0 and 1 pick fixed packages; every other value, including 2, takes the default
        // branch.
        switch (this.mode) {
            default:
                saveAndShareActivity = this.activity;

                if (shareFlag) {
                    // shareImage gets the activity as context, the target package and the saved
                    // file path.
                    saveAndShareActivity.shareImage(saveAndShareActivity, "com.instagram.android", saveAndShareActivity.imgPath);
                } else {
                    // 1500 is the toast duration in milliseconds; the two true flags turn on the
                    // icon and its tint. The icon and both colours come from the app's resources.
                    Toasty.custom(saveAndShareActivity, "Instagram not installed", AppCompatResources.getDrawable(saveAndShareActivity, R.drawable.ic_baseline_highlight_off), ContextCompat.getColor(saveAndShareActivity, R.color.cardcolor1), ContextCompat.getColor(saveAndShareActivity, R.color.backgroundcolor), 1500, true, true).show();
                }
                break;
            case 0:
                saveAndShareActivity = this.activity;

                if (shareFlag) {
                    saveAndShareActivity.shareImage(saveAndShareActivity, "com.facebook.katana", saveAndShareActivity.imgPath);
                } else {
                    // The same toast as the default branch, with only the message changed; a
                    // change to its look must be made in all three branches.
                    Toasty.custom(saveAndShareActivity, "Facebook not installed", AppCompatResources.getDrawable(saveAndShareActivity, R.drawable.ic_baseline_highlight_off), ContextCompat.getColor(saveAndShareActivity, R.color.cardcolor1), ContextCompat.getColor(saveAndShareActivity, R.color.backgroundcolor), 1500, true, true).show();
                }
                break;
            case 1:
                saveAndShareActivity = this.activity;

                if (shareFlag) {
                    saveAndShareActivity.shareImage(saveAndShareActivity, "com.whatsapp", saveAndShareActivity.imgPath);
                } else {
                    Toasty.custom(saveAndShareActivity, "Whatsapp not installed", AppCompatResources.getDrawable(saveAndShareActivity, R.drawable.ic_baseline_highlight_off), ContextCompat.getColor(saveAndShareActivity, R.color.cardcolor1), ContextCompat.getColor(saveAndShareActivity, R.color.backgroundcolor), 1500, true, true).show();
                }
        }

    }
}
