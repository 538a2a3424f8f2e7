/*
 * Click handler for the save-and-share screen; the mode picks the action. Mode 0 previews the
 * saved image in a dialog, and 1 shows an interstitial ad and then runs
 * SaveAndShareFinishCallback. Modes 2 and 3 scan the saved path and pass the result on through
 * MediaScanListener, and any other mode goes back.
 */
package app.listeners;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import ads.AdManager;

import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.SaveAndShareActivity;

public final class SaveShareClickListener implements View.OnClickListener {

    public SaveShareClickListener(SaveAndShareActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;
    public final SaveAndShareActivity activity;

    @Override
    public final void onClick(View v) {
        SaveAndShareActivity saveAndShareActivity;
        switch (this.mode) {
            case 0:
                saveAndShareActivity = this.activity;
                // Each click builds a new dialog. It is not cancelable, so back presses and
                // outside touches do not close it, and the cancel image wired through
                // DialogDismissListener mode 2 is the way out.
                final Dialog dialog = new Dialog(saveAndShareActivity, R.style.UserDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.imageopen);
                final ImageView openImage = dialog.findViewById(R.id.finalimageopen);
                ImageView cancelImage = dialog.findViewById(R.id.imagecancel);
                // Glide loads imageFile asynchronously, so the dialog may show before the image
                // appears in it.
                com.bumptech.glide.Glide.with(saveAndShareActivity).load(saveAndShareActivity.imageFile).into(openImage);
                cancelImage.setOnClickListener(new DialogDismissListener(dialog, 2));
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case 1:
                saveAndShareActivity = this.activity;
                // The unit ID comes from remote config through MainActivityCallback and is empty
                // when ads are switched off.
                AdManager.showInterstitial(saveAndShareActivity, AdManager.interstitialAll, new SaveAndShareFinishCallback(saveAndShareActivity));
                break;
            case 2:
                saveAndShareActivity = this.activity;
                // Only mode 2 sets skipNextResume on the app-open manager before scanning. Mode 3
                // scans the same imgPath without it, and the two modes hand MediaScanListener
                // modes 1 and 0.
                AppOpenManager.getInstance().skipNextResume = true;
                MediaScannerConnection.scanFile(saveAndShareActivity, new String[]{saveAndShareActivity.imgPath}, null, new MediaScanListener(saveAndShareActivity, 1));
                break;
            case 3:
                saveAndShareActivity = this.activity;
                MediaScannerConnection.scanFile(saveAndShareActivity, new String[]{saveAndShareActivity.imgPath}, null, new MediaScanListener(saveAndShareActivity, 0));
                break;
            default:
                ComponentActivity componentActivity = this.activity;
                // The dispatcher runs any registered back callbacks before the default back
                // action.
                componentActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
        }

    }
}
