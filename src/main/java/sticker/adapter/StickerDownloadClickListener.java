package sticker.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import minonex.mensuit.photo.editor.model.stickerlistModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Handles a tap on a sticker cell: it downloads the sticker thumbnail into the local stickers
 * folder, decodes it and passes the bitmap to the adapter's callback.
 */
public class StickerDownloadClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final StickerAdapter.StickerViewHolder holder;
    public final stickerlistModel sticker;

    public StickerDownloadClickListener(StickerAdapter adapter, StickerAdapter.StickerViewHolder holder, stickerlistModel sticker) {
        this.adapter = adapter;
        this.holder = holder;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        new StickerDownloadTask().execute(sticker.getSticker_thumb());
    }

    /**
     * doInBackground runs on a worker thread; onPreExecute and onPostExecute run on the UI thread.
     */
    public class StickerDownloadTask extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {
            // The download icon shows while the transfer runs.
            holder.saveImage.setVisibility(View.GONE);
            holder.downloadImage.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... url) {
            File file = null;
            try {
                URL url2 = new URL(url[0]);
                URLConnection conexion = url2.openConnection();
                conexion.connect();
                // This is -1 when the server sends no length, and then the progress stays 0.
                int lenghtOfFile = conexion.getContentLength();
                // Same name rule as the adapter: the last path segment without its extension, if
                // it has one.
                final String name = sticker.getSticker_thumb().substring(sticker.getSticker_thumb().lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
                final File myDir;
                myDir = new File(adapter.context.getApplicationInfo().dataDir + "/stickers");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                myDir.mkdirs();
                // This matches the path StickerAdapter checks, so after a download, rebound cells
                // show the save icon.
                String path_name = myDir.getAbsolutePath() + "/" + name + ".jpg";
                if (!new File(path_name).exists()) {
                    myDir.mkdirs();
                }
                // adapter.file is one field shared by every cell, and any later bind or download
                // overwrites it, so this task keeps its own file for onPostExecute.
                adapter.file = new File(path_name);
                file = new File(path_name);
                // Any earlier copy is removed before the new bytes are written.
                if (file.exists()) {
                    file.delete();
                }

                try (OutputStream output = new FileOutputStream(file);
                     // A second request to the URL. The connection opened above is used only for
                     // its length.
                     InputStream input = new BufferedInputStream(url2.openStream(), 8192)) {
                    byte[] data = new byte[1024];
                    int total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        output.write(data, 0, count);
                        // This is a whole percentage, e.g. 512 of 2048 bytes gives 25.
                        publishProgress(lenghtOfFile > 0 ? (total * 100) / lenghtOfFile : 0);
                    }
                }
                return file.getAbsolutePath();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The download failed: a partial file is removed, and null tells onPostExecute.
            if (file != null) {
                file.delete();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // Progress values are received but nothing shows them.
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(String result) {

            // null: the download failed, so nothing is delivered and the cell keeps its download
            // icon.
            if (result == null) {
                return;
            }
            String imagePath = result;
            Bitmap myBitmap = null;
            try {
                File imgFile = new File(imagePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                FileInputStream fileInputStream = new FileInputStream(imgFile);
                // If the file is missing or cannot be decoded, myBitmap stays null.
                myBitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.bitmap = myBitmap;
            // The callback can receive null when the decode failed.
            adapter.callback.onBitmapReady(adapter.bitmap);
            // The cell switches to the save icon after the callback.
            holder.saveImage.setVisibility(View.VISIBLE);
            holder.downloadImage.setVisibility(View.GONE);
        }
    }
}
