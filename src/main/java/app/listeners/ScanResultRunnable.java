package app.listeners;

import android.content.Intent;
import android.net.Uri;

import minonex.mensuit.photo.editor.NewAds.admob.AppOpenManager;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.SaveAndShareActivity;

/**
 * Runs on the UI thread once the media scan of the saved image is done: shares the scanned image's
 * content Uri with ACTION_SEND in a chooser. Mode 1 comes from the Share button, 0 from More; it
 * only picks the chooser title.
 */
public final class ScanResultRunnable implements Runnable {
    public final SaveAndShareActivity activity;
    public final Uri uri;
    public final String path;
    public final int mode;

    public ScanResultRunnable(SaveAndShareActivity activity, Uri uri, String path, int mode) {
        this.activity = activity;
        this.uri = uri;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public void run() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The app-open ad must not show when the user comes back from the share target.
        AppOpenManager.getInstance().skipNextResume = true;
        String title = activity.getString(mode == 1 ? R.string.share : R.string.more);
        activity.startActivity(Intent.createChooser(shareIntent, title));
    }
}
