/*
 * Dialog button handler that cancels the dialog it belongs to; cancelling also fires any cancel
 * listener set on that dialog, and the handler does nothing else.
 */
package app.listeners;

import android.content.DialogInterface;

import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;

/** @noinspection ClassCanBeRecord*/
public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(EraseActivity_Bike activity) {}
    
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
