package minonex.mensuit.photo.editor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.AdManager;
import app.listeners.DismissAndFinishListener;
import app.listeners.DismissDialogListener;
import editor.EditorState;
import loader.BitmapLoader;
import minonex.mensuit.photo.editor.R;
import mirror.MirrorImageResources;
import mirror.MirrorModeSelector;

/**
 * Shows the photo picked in the gallery mirrored about its centre, with an optional frame over it,
 * and saves the result as a JPEG in the editor folder.
 */
public class MirrorActivity extends AppCompatActivity {

    public Bitmap sourceBitmap;
    public MirrorView mirrorView;
    public Dialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);

        mirrorView = new MirrorView(this);
        FrameLayout container = findViewById(R.id.mirror_container);
        container.addView(mirrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        MirrorModeSelector selector = findViewById(R.id.mirror_mode_selector);
        selector.setChoices(MirrorImageResources.images, new MirrorModeListener(this));

        findViewById(R.id.mirror_back).setOnClickListener(v -> showExitDialog());
        findViewById(R.id.mirror_save).setOnClickListener(v -> saveImage());

        new BitmapLoader(new MirrorBitmapCallback(this)).load(EditorState.scaledBitmap);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public void showExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_mirror_exit);
        exitDialog.findViewById(R.id.mirror_exit_yes).setOnClickListener(new DismissAndFinishListener(this, exitDialog));
        exitDialog.findViewById(R.id.mirror_exit_no).setOnClickListener(new DismissDialogListener(this, exitDialog));
        exitDialog.show();
    }

    /** Writes the mirror (with its frame) to Pictures/Men Bike Rider Photo Editor/, scans it and opens Save & Share. */
    public void saveImage() {
        if (sourceBitmap == null) {
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Men Bike Rider Photo Editor");
        dir.mkdirs();
        File file = new File(dir, "Mirror_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mirrorView.createMirrorBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        Intent intent = new Intent(this, SaveAndShareActivity.class);
        intent.putExtra("img_path", file.getAbsolutePath());
        // As in the other editors, Save & Share opens after the interstitial step.
        AdManager.showInterstitial(this, AdManager.interstitialAll, () -> startActivity(intent));
    }

    /**
     * Draws the left half of the photo and, beside it, the same half flipped, so the two halves are
     * mirror images; the frame is drawn over the whole picture.
     */
    public class MirrorView extends View {
        public Bitmap frameBitmap;
        public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private Bitmap leftHalfSource;
        private Bitmap leftHalf;

        public MirrorView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (sourceBitmap == null) {
                return;
            }
            // The picture fits the view, keeping its aspect ratio, centred.
            float scale = Math.min(getWidth() / (float) sourceBitmap.getWidth(), getHeight() / (float) sourceBitmap.getHeight());
            float w = sourceBitmap.getWidth() * scale;
            float h = sourceBitmap.getHeight() * scale;
            float left = (getWidth() - w) / 2f;
            float top = (getHeight() - h) / 2f;
            drawMirror(canvas, new RectF(left, top, left + w, top + h));
        }

        public void drawMirror(Canvas canvas, RectF dst) {
            // The left half is cut into its own bitmap, so filtering samples nothing of the right half.
            if (leftHalfSource != sourceBitmap) {
                leftHalfSource = sourceBitmap;
                leftHalf = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight());
            }
            RectF dstLeft = new RectF(dst.left, dst.top, dst.centerX(), dst.bottom);
            canvas.drawBitmap(leftHalf, null, dstLeft, paint);
            int saveCount = canvas.save();
            canvas.scale(-1f, 1f, dst.centerX(), dst.centerY());
            canvas.drawBitmap(leftHalf, null, dstLeft, paint);
            canvas.restoreToCount(saveCount);
            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                canvas.drawBitmap(frameBitmap, null, dst, paint);
            }
        }

        /** The mirror at the photo's own size, as it is saved. */
        public Bitmap createMirrorBitmap() {
            Bitmap out = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            drawMirror(new Canvas(out), new RectF(0, 0, out.getWidth(), out.getHeight()));
            return out;
        }
    }
}
