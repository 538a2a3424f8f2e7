package sticker.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import minonex.mensuit.photo.editor.model.stickerlistModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Handles a tap on a story sticker cell, as StickerDownloadClickListener does for the editor: it
 * downloads the sticker into the local stickers folder, decodes it and hands the bitmap to the
 * adapter's callback.
 */
public class StoryStickerDownloadClickListener implements View.OnClickListener {
    public final StoryStickerAdapter adapter;
    public final StoryStickerAdapter.StoryStickerViewHolder holder;
    public final stickerlistModel sticker;

    public StoryStickerDownloadClickListener(StoryStickerAdapter adapter, StoryStickerAdapter.StoryStickerViewHolder holder, stickerlistModel sticker) {
        this.adapter = adapter;
        this.holder = holder;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        new StoryStickerDownloadTask().execute(sticker.getSticker_thumb());
    }

    public class StoryStickerDownloadTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        public Bitmap doInBackground(String... url) {
            // The same file StoryStickerAdapter checks: stickers/<last path segment without extension>.jpg
            String thumb = sticker.getSticker_thumb();
            File dir = new File(adapter.context.getApplicationInfo().dataDir + "/stickers");
            dir.mkdirs();
            File file = new File(dir, thumb.substring(thumb.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "") + ".jpg");
            try (InputStream input = new URL(url[0]).openStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] data = new byte[8192];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The download failed: a partial file is removed and nothing is delivered.
                file.delete();
                return null;
            }
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // null: nothing to add, and the cell keeps its download icon.
            if (bitmap == null) {
                return;
            }
            adapter.bitmap = bitmap;
            adapter.callback.onBitmapReady(bitmap);
            holder.saveImage.setVisibility(View.VISIBLE);
            holder.downloadImage.setVisibility(View.GONE);
        }
    }
}
