/*
 * Handles the gallery screen's back and continue buttons. Continue branches on the static
 * EditorState.galleryMode. One path shows the activity's progress dialog and hands the selected
 * image to a single background thread through GalleryLoader, which posts the decode back through a
 * main-looper Handler. The other path opens the mirror screen behind an interstitial.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads.AdManager;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.GalleryActivity;
import minonex.mensuit.photo.editor.activity.MirrorActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import editor.EditorState;
import es.dmoral.toasty.Toasty;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GalleryClickListener implements View.OnClickListener {
    public final GalleryActivity activity;
    // 0 = back button, anything else = continue with the selected image
    public final int mode;

    public GalleryClickListener(GalleryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                GalleryActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            }
            default: {
                GalleryActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int code = EditorState.galleryMode;
                // EditorState.galleryMode picks the target. 100 decodes and crops the selected image, 200
                // opens the mirror screen, and any other code does nothing.
                if (code == 100) {
                    // selectedFolder holds the path of the picked image. With none picked, a toast
                    // is shown and nothing is started.
                    if (activity.selectedFolder != null) {
                        Dialog dialog = activity.progressDialog;
                        Intrinsics.checkNotNull(dialog);
                        // The isShowing check avoids calling show on a dialog that is already
                        // visible, such as after a second tap.
                        if (!dialog.isShowing()) {
                            Dialog progressDialog = activity.progressDialog;
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                        }

                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor()");
                        // A main-looper handler lets GalleryLoader post the decode back to the UI
                        // thread, where the dialog and the crop screen can be touched.
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The (handler, activity) argument order picks GalleryLoader's mode 0, the
                        // decode-and-crop step.
                        executor.execute(new GalleryLoader(handler, activity));
                        // The thread ends once that one task is done.
                        executor.shutdown();
                    } else {
                        Toasty.custom(activity, "Invalid Images !!!", AppCompatResources.getDrawable(activity, R.drawable.ic_baseline_highlight_off), ContextCompat.getColor(activity, R.color.cardcolor), ContextCompat.getColor(activity, R.color.textcolor), 1500, true, true).show();
                    }
                } else if (code == 200) {
                    Intent intent = new Intent(activity, MirrorActivity.class);
                    // The mirror screen is started from GalleryIntentCallback together with the
                    // interstitial. No image is put in the intent here.
                    AdManager.showInterstitial(activity, AdManager.interstitialAll, new GalleryIntentCallback(activity, intent));
                }
                break;
            }
        }
    }
}
