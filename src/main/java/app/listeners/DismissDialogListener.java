/*
 * Click handler that only dismisses the given dialog and leaves the mirror screen open, unlike the
 * dismiss-and-finish handler.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import minonex.mensuit.photo.editor.activity.MirrorActivity;

/** @noinspection ClassCanBeRecord*/
public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogListener(MirrorActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
