package runnables;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import minonex.mensuit.photo.editor.activity.Bike_Category;
import minonex.mensuit.photo.editor.activity.EditorStoryActivity;
import minonex.mensuit.photo.editor.activity.GalleryActivity;
import editor.EditorState;

import java.io.FileOutputStream;

/**
 * Continues the suit-photo flow after the crop: stores the scaled photo in the crop file, closes
 * the progress dialog and opens the suit catalogue (from home) or the story editor (from a story)
 * with the photo's path.
 */
public final class ScaledImageRunnable implements Runnable {
    public final Bitmap bitmap;
    public final GalleryActivity activity;

    public ScaledImageRunnable(Bitmap bitmap, GalleryActivity activity) {
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    public void run() {
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String path = activity.getCropOutputPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return;
        }
        // A new photo: no editor is waiting for a catalogue result.
        EditorState.mode = 0;
        Intent intent = new Intent(activity, EditorState.cropDestination == 200 ? EditorStoryActivity.class : Bike_Category.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }
}
