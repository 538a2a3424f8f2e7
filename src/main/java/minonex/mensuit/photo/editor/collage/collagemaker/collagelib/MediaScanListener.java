package minonex.mensuit.photo.editor.collage.collagemaker.collagelib;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * The handler passed in is not stored, and both scanner callbacks do nothing.
 */
public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
        public MediaScanListener(CollageActivity.ScanResultHandler delHndlr) {

        }

    @Override
        public void onMediaScannerConnected() {

        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
	}
}
