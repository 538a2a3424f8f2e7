/*
 * Lists one category's stickers for the story editor and marks each cell as downloaded or not, by
 * checking whether its local file exists. Each bind loads the thumbnail with Glide, with
 * StoryStickerImageListener hiding or showing the loading animation. It then builds a path under
 * the app's data directory from the thumbnail URL and picks the save icon or the download icon. A
 * click hands this adapter, the holder and the sticker to StoryStickerDownloadClickListener. That
 * listener has access to context, file, bitmap and callback through the public fields.
 */
package sticker.adapter;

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

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.List;

public class StoryStickerAdapter extends RecyclerView.Adapter<StoryStickerAdapter.StoryStickerViewHolder> {
    public List<stickerlistModel> stickers;
    /**
     * The story category adapter and its click listener pass the EditorStoryActivity here, so it
     * receives the sticker image.
     */
    public StoryStickerAdapter.StoryBitmapCallback callback;
    public Bitmap bitmap;
    /**
     * The context is an AppCompatActivity; it inflates cells, starts Glide loads and supplies the
     * data directory.
     */
    public AppCompatActivity context;
    public File file;


    /**
     * Implemented by whatever receives the sticker bitmap for the story editor.
     */
    public interface StoryBitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public StoryStickerAdapter(AppCompatActivity context, List<stickerlistModel> stickers, StoryStickerAdapter.StoryBitmapCallback callback) {
        this.context = context;
        this.stickers = stickers;
        this.callback = callback;
    }

    @NonNull
    @Override
    public StoryStickerAdapter.StoryStickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_thamb_items, parent, false);
        return new StoryStickerAdapter.StoryStickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoryStickerAdapter.StoryStickerViewHolder holder, int position) {
        stickerlistModel sticker = stickers.get(position);
        com.bumptech.glide.Glide.with(context).load(stickers.get(position).sticker_thumb).listener(new StoryStickerImageListener(this, holder)).into(holder.thumbImage);
        // The name is the URL's last path segment without its extension, e.g. "…/pack/star.png"
        // gives "star". A segment without a '.' is the name as it is.
        final String name = sticker.getSticker_thumb().substring(sticker.getSticker_thumb().lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
        // Sticker files are kept in a "stickers" folder in the app's private data directory, which
        // is created when missing.
        final File myDir = new File(context.getApplicationInfo().dataDir + "/stickers");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        myDir.mkdirs();
        // The stored name always ends in .jpg, so a thumbnail URL ending "/star.png" maps to
        // stickers/star.jpg.
        String path_name = myDir.getAbsolutePath() + "/" + name + ".jpg";
        if (!new File(path_name).exists()) {
            myDir.mkdirs();
        }
        // Every bind overwrites this one shared field, so afterwards it points at the most
        // recently bound cell's file.
        file = new File(path_name);
        // A file already on disk means the sticker was fetched before, so the cell shows the save
        // icon.
        if (file.exists()) {
            holder.saveImage.setVisibility(View.VISIBLE);
            holder.downloadImage.setVisibility(View.GONE);

        } else {
            holder.saveImage.setVisibility(View.GONE);
            holder.downloadImage.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new StoryStickerDownloadClickListener(this, holder, sticker));
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    public class StoryStickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public ImageView saveImage;
        public ImageView downloadImage;
        public LottieAnimationView loadingView;


        public StoryStickerViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.sticker_thamb);
            saveImage = itemView.findViewById(R.id.sticker_save);
            downloadImage = itemView.findViewById(R.id.sticker_download);
            loadingView = itemView.findViewById(R.id.loading_view);
        }
    }
}
