/*
 * Runs the gallery screen's three steps, picked by mode. Mode 0 decodes the file at selectedFolder
 * and then either reports an invalid image and closes the progress dialog, or saves a temporary
 * copy and starts cropping. Mode 1 fills photoPaths from loadImagePaths. Mode 2 binds those paths
 * to a three-column grid adapter, so it must follow mode 1. GalleryLoader queues these steps.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ImageListAdapter;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.GalleryActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import es.dmoral.toasty.Toasty;

import java.io.File;

public final  class GalleryImageLoader implements Runnable {
    public final int mode;
    public final GalleryActivity activity;

    public GalleryImageLoader(GalleryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                GalleryActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // decodeFile returns null when the file is missing or is not a decodable image.
                // That is the only failure reported to the user here.
                Bitmap bitmap = BitmapFactory.decodeFile(activity.selectedFolder);
                if (bitmap == null) {
                    Dialog dialog = activity.progressDialog;
                    // The dialog is dismissed only when it exists and is showing, so a missing
                    // dialog does not throw.
                    if (dialog != null && dialog.isShowing()) {
                        Dialog progressDialog = activity.progressDialog;
                        Intrinsics.checkNotNull(progressDialog);
                        progressDialog.dismiss();
                    }

                    Toasty.custom(activity, "Invalid Images !!!", AppCompatResources.getDrawable(activity, R.drawable.ic_baseline_highlight_off), ContextCompat.getColor(activity, R.color.cardcolor), ContextCompat.getColor(activity, R.color.textcolor), 1500, true, true).show();
                } else {
                    try {
                        // files over 10000 KB are compressed more
                        if (Integer.parseInt(String.valueOf(new File(activity.selectedFolder).length() / 1024)) > 10000) {
                            activity.compressSmall = true;
                        } else {
                            activity.compressSmall = false;
                        }

                        // The bitmap is written to a temporary file first, and cropping starts
                        // from what saveTempBitmap returns.
                        activity.startCrop(activity.saveTempBitmap(bitmap));
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 1: {
                GalleryActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                try {
                    activity.photoPaths = activity.loadImagePaths();
                } catch (Exception e) {
                }
                break;
            }
            default: {
                GalleryActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The adapter takes photoPaths as it stands at this moment, so mode 1 must already
                // have filled it.
                activity.photoAdapter = new ImageListAdapter(activity, activity.photoPaths, new GalleryDialogListener(activity));
                RecyclerView recycler = activity.photosRecycler;
                Intrinsics.checkNotNull(recycler);
                // Three columns per row.
                recycler.setLayoutManager(new GridLayoutManager(activity, 3));
                RecyclerView photosRecycler = activity.photosRecycler;
                Intrinsics.checkNotNull(photosRecycler);
                photosRecycler.setAdapter(activity.photoAdapter);
                break;
            }
        }
    }
}
