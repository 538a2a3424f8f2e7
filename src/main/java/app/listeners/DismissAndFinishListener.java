/*
 * Click handler that closes a dialog and then finishes the mirror screen that showed it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import minonex.mensuit.photo.editor.activity.MirrorActivity;

/** @noinspection ClassCanBeRecord*/
public class DismissAndFinishListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MirrorActivity activity;
    public DismissAndFinishListener(MirrorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so its window is not still attached to the
        // activity while the activity is torn down.
        dialog.dismiss();
        activity.finish();
    }
}
