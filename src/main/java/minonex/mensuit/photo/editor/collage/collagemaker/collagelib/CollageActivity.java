package minonex.mensuit.photo.editor.collage.collagemaker.collagelib;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import editor.EditorState;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.SaveAndShareActivity;

/**
 * The collage screen: lays out the picked photos (EditorState.editorMode 300 places them freely as a
 * scrapbook), lets the ratio and size strips change the canvas, and saves the collage as a JPEG to
 * Pictures/Men Bike Rider Photo Editor/, then opens Save &amp; Share with it once it is scanned.
 */
public class CollageActivity extends AppCompatActivity {

    // Intent extra: the paths of the picked photos.
    public static final String EXTRA_PHOTOS = "photo_paths";
    // Icons of the ratio and size strips, in the order of CollageView.RATIOS and CollageView.BORDERS.
    public static final int[] RATIO_ICONS = {R.drawable.collage_ratio_1_1, R.drawable.collage_ratio_4_5,
            R.drawable.collage_ratio_3_4, R.drawable.collage_ratio_9_16, R.drawable.collage_ratio_4_3,
            R.drawable.collage_ratio_16_9};
    public static final int[] SIZE_ICONS = {R.drawable.collage_size_0, R.drawable.collage_size_1,
            R.drawable.collage_size_2, R.drawable.collage_size_3, R.drawable.collage_size_4};
    // Longest side of a photo as it is loaded, and the width of the saved collage.
    public static final int PHOTO_SIZE = 1080;

    public CollageView collageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("language_change", MODE_PRIVATE);
        AdManager.setLocale(prefs.getString("check_language", ""), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        collageView = findViewById(R.id.collage_view);
        // The plain colour of buttondrawable4, which the adapter gives back to an item it unselects.
        int plain = Color.parseColor("#E3E7EE");
        RecyclerView ratioList = findViewById(R.id.collage_ratio_list);
        ratioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(new CollageRatioAdapter(this, RATIO_ICONS, new CollageRatioForwarder(this), plain, 0, false, true));
        RecyclerView sizeList = findViewById(R.id.collage_size_list);
        sizeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sizeList.setAdapter(new CollageRatioAdapter(this, SIZE_ICONS, new CollageSizeForwarder(this), plain, 0, false, true));
        findViewById(R.id.collage_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        findViewById(R.id.collage_save).setOnClickListener(v -> save());

        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        boolean scrapbook = EditorState.editorMode == 300;
        new Thread(() -> {
            List<Bitmap> bitmaps = new ArrayList<>();
            if (paths != null) {
                for (String path : paths) {
                    Bitmap bitmap = decode(path);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
            }
            runOnUiThread(() -> collageView.setPhotos(bitmaps, scrapbook));
        }).start();
    }

    // Decodes the photo at most about PHOTO_SIZE on its longest side.
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= PHOTO_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public void save() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Men Bike Rider Photo Editor");
        dir.mkdirs();
        File file = new File(dir, "Collage_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            collageView.render(PHOTO_SIZE).compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.collage_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScanListener client = new MediaScanListener(new ScanResultHandler());
        client.path = file.getAbsolutePath();
        client.connection = new MediaScannerConnection(this, client);
        client.connection.connect();
    }

    /**
     * Gets the path of the scanned collage and opens Save &amp; Share with it.
     */
    public class ScanResultHandler extends Handler {
        public ScanResultHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(CollageActivity.this, SaveAndShareActivity.class);
            intent.putExtra("img_path", (String) msg.obj);
            startActivity(intent);
        }
    }
}
