package minonex.mensuit.photo.editor.collage.collagemaker.collagelib;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scans the saved file once the scanner is connected, then hands the scanned path to the handler.
 */
public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
        public final CollageActivity.ScanResultHandler handler;
        public MediaScannerConnection connection;
        public String path;

        public MediaScanListener(CollageActivity.ScanResultHandler handler) {
            this.handler = handler;
        }

    @Override
        public void onMediaScannerConnected() {
            connection.scanFile(path, "image/jpeg");
        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
            connection.disconnect();
            handler.obtainMessage(0, s).sendToTarget();
	}
}
