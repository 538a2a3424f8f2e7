package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;

/**
 * Save button of the erase screen: writes the erased image as a PNG (keeping its transparency)
 * into Pictures/Men Bike Rider Photo Cutoff/, the folder the cut-out list reads, and returns its
 * path to the editor under the "path" extra.
 */
public class SaveClickListener implements View.OnClickListener {
    public final EraseActivity_Bike activity;

    public SaveClickListener(EraseActivity_Bike activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing is shown before the first layout or when the photo could not be decoded.
        if (activity.editViewMain == null || !(activity.editViewMain.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) activity.editViewMain.getDrawable()).getBitmap();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Men Bike Rider Photo Cutoff");
        folder.mkdirs();
        File file = new File(folder, "Cutoff_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The scan adds the file to MediaStore, where CutoffLoader finds it.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        Intent result = new Intent();
        result.putExtra("path", file.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
