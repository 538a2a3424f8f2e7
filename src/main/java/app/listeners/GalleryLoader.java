/*
 * Sends gallery work to the UI side by posting GalleryImageLoader steps through the handler or the
 * activity's runOnUiThread. The two constructors differ only in argument order, and that order
 * picks the mode: (handler, activity) gives mode 0 and (activity, handler) gives mode 1.
 */
package app.listeners;

import android.os.Handler;

import minonex.mensuit.photo.editor.activity.GalleryActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final  class GalleryLoader implements Runnable {
    // 0 = decode the selected image, 1 = load the gallery list
    public final int mode;
    public final Handler handler;
    public final GalleryActivity activity;

    public GalleryLoader(Handler handler, GalleryActivity activity) {
        this.mode = 0;
        this.handler = handler;
        this.activity = activity;
    }

    public GalleryLoader(GalleryActivity activity, Handler handler) {
        this.mode = 1;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Handler handler = this.handler;
                GalleryActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(handler, "$handler1");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Decoding runs on the handler's looper, not on the thread that runs this
                // Runnable.
                handler.post(new GalleryImageLoader(activity, 0));
                break;
            }
            default: {
                GalleryActivity activity = this.activity;
                Handler handler = this.handler;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(handler, "$handler");
                // photoPaths is reset to empty first. If the fill step then throws, it catches the
                // exception and the adapter still gets an empty list.
                activity.photoPaths = new ArrayList<>();
                // The fill goes through runOnUiThread and the adapter step through the handler.
                // The adapter only sees the paths if the fill runs first.
                activity.runOnUiThread(new GalleryImageLoader(activity, 1));
                handler.post(new GalleryImageLoader(activity, 2));
                break;
            }
        }
    }
}
