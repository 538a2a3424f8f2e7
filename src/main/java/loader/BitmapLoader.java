package loader;

import android.graphics.Bitmap;

/**
 * Hands a picked photo to the screen that shows it.
 */
public class BitmapLoader {

    public interface BitmapLoadCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public final BitmapLoadCallback callback;

    public BitmapLoader(BitmapLoadCallback callback) {
        this.callback = callback;
    }

    /** The gallery has already decoded and scaled the photo, so it is handed on as it is. */
    public void load(Bitmap bitmap) {
        if (bitmap != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
