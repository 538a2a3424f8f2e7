/*
 * Lists one category's stickers as thumbnails and marks each one as downloaded or not, depending
 * on whether its local file exists. Each bind starts a Glide load of the thumbnail URL, with
 * StickerImageListener toggling the cell's loading animation. It then builds a file path from that
 * URL and shows the save icon or the download icon. A click goes to StickerDownloadClickListener,
 * which reads context and file from this adapter, downloads the sticker, stores the decoded bitmap
 * in bitmap and hands it to callback.
 */
package sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.model.stickerlistModel;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    public List<stickerlistModel> stickers;
    /**
     * Receives the decoded sticker after a download; the category adapters pass the editor
     * activity here.
     */
    public BitmapCallback callback;
    /**
     * Holds the last decoded bitmap, set by the download task just before it calls callback; it is
     * null when decoding failed.
     */
    public Bitmap bitmap;
    public Context context;
    public File file;


    /**
     * Implemented by whatever wants the downloaded sticker image; the bitmap it receives can be
     * null.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public StickerAdapter(Context context, List<stickerlistModel> stickers, BitmapCallback callback) {
        this.context = context;
        this.stickers = stickers;
        this.callback = callback;
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_thamb_items, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        stickerlistModel sticker = stickers.get(position);
        com.bumptech.glide.Glide.with(context).load(stickers.get(position).sticker_thumb).listener(new StickerImageListener(this, holder)).into(holder.thumbImage);
        // The name is the URL's last path segment without its extension, e.g. "…/pack/star.png"
        // gives "star". A segment without a '.' is the name as it is.
        final String name = sticker.getSticker_thumb().substring(sticker.getSticker_thumb().lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
        // Sticker files live in a "stickers" folder inside the app's private data directory, which
        // is created on first use.
        final File myDir = new File(context.getApplicationInfo().dataDir + "/stickers");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        myDir.mkdirs();
        // Files always get a .jpg name whatever the URL's extension, so "…/pack/star.png" is
        // stored as stickers/star.jpg.
        String path_name = myDir.getAbsolutePath() + "/" + name + ".jpg";
        if (!new File(path_name).exists()) {
            myDir.mkdirs();
        }
        // Every bind overwrites this shared field; the download task keeps its own file.
        file = new File(path_name);
        // An existing file means the sticker was downloaded before, so the cell shows the save
        // icon in place of the download icon.
        if (file.exists()) {
            holder.saveImage.setVisibility(View.VISIBLE);
            holder.downloadImage.setVisibility(View.GONE);

        } else {
            holder.saveImage.setVisibility(View.GONE);
            holder.downloadImage.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new StickerDownloadClickListener(this, holder, sticker));
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public ImageView saveImage;
        public ImageView downloadImage;
        public LottieAnimationView loadingView;


        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.sticker_thamb);
            saveImage = itemView.findViewById(R.id.sticker_save);
            downloadImage = itemView.findViewById(R.id.sticker_download);
            loadingView = itemView.findViewById(R.id.loading_view);
        }
    }
}
