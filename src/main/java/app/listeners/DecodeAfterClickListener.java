/*
 * Dialog button handler that reloads the image stored at EditorState.imagePath into the erase
 * screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;

import editor.EditorState;

public class DecodeAfterClickListener implements DialogInterface.OnClickListener {
    public DecodeAfterClickListener(EraseActivity_Bike activity) {
        this.activity = activity;
    }

    public final EraseActivity_Bike activity;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Posting to the main layout runs the decode and load on the UI thread after the click
        // handling returns; decodeFile gives null for a path it cannot decode, and loadBitmap then
        // receives that null.
        this.activity.mainLayout.post(new Runnable() {
            @Override
            public void run() {
                activity.loadBitmap(BitmapFactory.decodeFile(EditorState.imagePath));
            }
        });
    }
}
