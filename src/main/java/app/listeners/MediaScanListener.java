/*
 * Receives the end of a media scan of a saved image and hands the path and content URI to
 * ScanResultRunnable on the UI thread, with the runnable's mode set from this listener's mode.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import minonex.mensuit.photo.editor.activity.SaveAndShareActivity;

/** @noinspection ClassCanBeRecord*/
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(SaveAndShareActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;
    public final SaveAndShareActivity activity;

    @Override
    public final void onScanCompleted(String filepath, Uri uri) {
        // Mode 0 passes 0 to the runnable; every other mode, 1 included, passes 1, so the runnable
        // only ever sees those two values. runOnUiThread is needed because the scan callback can
        // arrive off the main thread.
        switch (this.mode) {
            default:
                SaveAndShareActivity saveAndShareActivity = this.activity;
                saveAndShareActivity.runOnUiThread(new ScanResultRunnable(saveAndShareActivity, uri, filepath, 1));
                break;
            case 0:
                saveAndShareActivity = this.activity;
                saveAndShareActivity.runOnUiThread(new ScanResultRunnable(saveAndShareActivity, uri, filepath, 0));
        }

    }
}
