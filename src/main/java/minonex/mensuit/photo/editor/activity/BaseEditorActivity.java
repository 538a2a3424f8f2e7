/*
 * Base of the editor screens. The constructor fixes which result extras carry a picked suit or
 * background, and onActivityResult routes each request code to the layer it changes. Stickers and
 * typed text both end up on the StickerView. Back first closes an open sticker panel, then shows a
 * leave dialog whose buttons a subclass wires. SaveImageTask draws the editor frame on the UI
 * thread, writes it as a JPEG in the background, and opens Save & Share through the subclass's
 * interstitial callback.
 */
package minonex.mensuit.photo.editor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.AdManager;
import editor.CatalogueHost;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.sticker.StickerView.StickerView;

/**
 * What the suit editor and the story editor share: the photo with its background behind and the
 * suit over it, the sticker layer, the tool bar, the sticker request, the text tool, the leave
 * dialog, the results of the catalogue, eraser and cut-out screens, and saving.
 */
public abstract class BaseEditorActivity extends AppCompatActivity {
    public static final String STICKER_URL = "https://www.assets-host.example/sticker_files/sticker.json";
    // Tool codes 0-7 of the editors' click listeners, in order.
    protected static final int[] TOOL_IDS = {R.id.tool_back, R.id.tool_save, R.id.tool_suit, R.id.tool_background,
            R.id.tool_eraser, R.id.tool_cutout, R.id.tool_text, R.id.tool_sticker};

    /**
     * Path of the photo on screen; it is set only by setPhoto and only when that path isn't null.
     */
    public String imagePath;
    public StickerView stickerView;
    public LinearLayout textButton;
    public RelativeLayout stickerPanel;
    public FrameLayout editorFrame;
    public ImageView photoLayer;
    public ImageView suitLayer;
    public ImageView backgroundLayer;
    public RecyclerView categoryRecycler;
    /**
     * Created on the first sticker request and reused for every later one.
     */
    private RequestQueue requestQueue;
    // result extras of the suit and background catalogues for this editor
    private final String suitKey;
    private final String backgroundKey;

    /**
     * Subclasses pass the extra names that the suit catalogue (request 116) and the background
     * catalogue (request 117) use for their results.
     */
    protected BaseEditorActivity(String suitKey, String backgroundKey) {
        this.suitKey = suitKey;
        this.backgroundKey = backgroundKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        editorFrame = findViewById(R.id.editor_frame);
        photoLayer = findViewById(R.id.photo_layer);
        suitLayer = findViewById(R.id.suit_layer);
        backgroundLayer = findViewById(R.id.background_layer);
        stickerView = findViewById(R.id.sticker_view);
        textButton = findViewById(R.id.tool_text);
        stickerPanel = findViewById(R.id.sticker_panel);
        categoryRecycler = findViewById(R.id.sticker_category_recycler);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView tabs = findViewById(R.id.tab_recycler);
        tabs.setLayoutManager(new GridLayoutManager(this, 4));
        findViewById(R.id.sticker_done).setOnClickListener(v -> closeStickerPanel());
        // With no "path" extra, setPhoto does nothing and the photo layer stays empty.
        setPhoto(getIntent().getStringExtra("path"));
    }

    public void setPhoto(String path) {
        // A null path keeps the current photo and imagePath. A file that BitmapFactory can't
        // decode yields null, which clears the layer.
        if (path != null) {
            imagePath = path;
            photoLayer.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    public void setSuit(String path) {
        if (path != null) {
            suitLayer.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The catalogues answer with result code 0, so the extras decide.
        String path = data == null ? null : data.getStringExtra(requestCode == 116 ? suitKey
                : requestCode == 117 ? backgroundKey : "path");
        if (requestCode == 116 && path != null) {
            setSuit(path);
        } else if (requestCode == 117 && path != null) {
            backgroundLayer.setImageBitmap(BitmapFactory.decodeFile(path));
        } else if (requestCode == 106 || requestCode == 107) {
            setPhoto(path);
        }
    }

    /** The sticker JSON, from the catalogue host. */
    protected void requestStickers(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The queue is built lazily, so screens that never open stickers never create one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(new StringRequest(CatalogueHost.url(STICKER_URL), listener, errorListener));
    }

    public void onBitmapReady(Bitmap bitmap) {
        stickerView.addSticker(bitmap);
    }

    /** The text tool: the text typed goes onto the sticker layer. */
    public void showTextDialog() {
        EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setHint("Your text");
        new AlertDialog.Builder(this).setTitle("Add text").setView(input)
                .setPositiveButton("Add", (dialog, which) -> {
                    // Trimmed, so text made only of spaces adds no sticker.
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        stickerView.addSticker(textBitmap(text));
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    private Bitmap textBitmap(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(72f);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4f, 2f, 2f, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The 12 extra pixels give a 6-pixel margin on each side. For example, a measured width of
        // 300.4 gives 301 + 12 = 313; an ascent of -67 and a descent of 18 give 85 + 12 = 97 in
        // height. The shadow reaches at most 2 + 4 = 6 pixels past the glyphs, which that margin
        // covers.
        int width = (int) Math.ceil(paint.measureText(text)) + 12;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 12;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so a baseline at 6 - ascent puts the tallest glyph tops 6 pixels
        // below the bitmap's top edge.
        new Canvas(bitmap).drawText(text, 6f, 6f - metrics.ascent, paint);
        return bitmap;
    }

    protected void closeStickerPanel() {
        // Hiding the panel and showing the main buttons again returns the editor to its normal
        // tool bar.
        stickerPanel.setVisibility(View.GONE);
        findViewById(R.id.main_buttons).setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // While the sticker panel is open, back only closes it. super.onBackPressed isn't called,
        // so otherwise the screen is left only through the leave dialog's buttons.
        if (stickerPanel.getVisibility() == View.VISIBLE) {
            closeStickerPanel();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_leave);
        wireLeaveDialog(dialog);
        dialog.show();
    }

    /** Wires the leave dialog's "new photo" (R.id.leave_new) and "cancel" (R.id.leave_cancel) buttons. */
    protected abstract void wireLeaveDialog(Dialog dialog);

    /** Starts the intent after the interstitial gate. */
    protected abstract AdManager.AdCallback launchAction(Intent intent);

    /** Photo, background, suit and stickers as they are shown, in one image. */
    public Bitmap renderImage() {
        // Math.max(1, ...) keeps createBitmap from throwing when the frame hasn't been laid out
        // yet and has a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, editorFrame.getWidth()), Math.max(1, editorFrame.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent areas come out white, since JPEG keeps no alpha.
        canvas.drawColor(Color.WHITE);
        editorFrame.draw(canvas);
        return bitmap;
    }

    /** Saves the shown image as JPEG in Pictures/Men Bike Rider Photo Editor/, scans it and opens Save & Share. */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            // Rendering happens in onPreExecute because drawing the view tree must run on the UI
            // thread; doInBackground only compresses and writes the file.
            bitmap = renderImage();
        }

        @Override
        protected String doInBackground(Void... voids) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "Men Bike Rider Photo Editor");
            // mkdirs returning false is ignored. If the folder can't be created, opening the file
            // stream throws an IOException and the task yields null.
            dir.mkdirs();
            File file = new File(dir, "Image-" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            // A failed save ends here with no message and no Save & Share screen.
            if (path == null) {
                return;
            }
            // The media scan makes the new file visible to gallery apps.
            MediaScannerConnection.scanFile(BaseEditorActivity.this, new String[]{path}, null, null);
            Intent intent = new Intent(BaseEditorActivity.this, SaveAndShareActivity.class);
            intent.putExtra("img_path", path);
            // The Save & Share screen is opened through the interstitial gate, using the callback
            // that the subclass builds in launchAction.
            AdManager.showInterstitial(BaseEditorActivity.this, AdManager.interstitialAll, launchAction(intent));
        }
    }
}
