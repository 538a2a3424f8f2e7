/*
 * Receives a loaded bitmap, stores it on MirrorActivity as the source image and asks the mirror
 * view to redraw; postInvalidate allows this call from a thread other than the UI thread.
 */
package minonex.mensuit.photo.editor.activity;

import android.graphics.Bitmap;

import loader.BitmapLoader;

public class MirrorBitmapCallback implements BitmapLoader.BitmapLoadCallback{

    public final MirrorActivity activity;

    public MirrorBitmapCallback(MirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
        activity.mirrorView.postInvalidate();
    }
}
