/*
 * Swaps the frame bitmap on MirrorActivity's mirror view when a mirror mode is chosen. The
 * previous frame is recycled first; mode 0 leaves the view with no frame, and any other mode
 * decodes the drawable at MirrorImageResources.images[mode].
 */
package minonex.mensuit.photo.editor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import mirror.MirrorImageResources;
import mirror.MirrorModeSelector;

public class MirrorModeListener implements MirrorModeSelector.MirrorModeCallback {

    public final MirrorActivity activity;

    public MirrorModeListener(MirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeSelected(int mode) {
        MirrorActivity.MirrorView mirrorView = this.activity.mirrorView;
        Bitmap bitmap = mirrorView.frameBitmap;
        // Recycling frees the old frame's pixels at once; the field is then nulled so the view
        // does not keep a recycled bitmap to draw.
        if (bitmap != null && !bitmap.isRecycled()) {
            mirrorView.frameBitmap.recycle();
            mirrorView.frameBitmap = null;
        }
        if (mode == 0) {
            mirrorView.postInvalidate();
            return;
        }
        // mode indexes the array directly, so it must lie within its bounds; entry 0 is not read
        // here.
        mirrorView.frameBitmap = BitmapFactory.decodeResource(mirrorView.getResources(), MirrorImageResources.images[mode]);
        mirrorView.postInvalidate();
    }
}
