/*
 * Shows sticker categories as a row of thumbnails and decides which category's stickers fill the
 * editor's shared tabRecycler. A preference flag is set on attach and cleared by the first bind
 * after it. That bind loads its own category's stickers into tabRecycler. Later switches come from
 * CategoryClickListener, which sets selectedPosition and rebinds every cell. Each bind draws a
 * stroke only around the cell whose position equals selectedPosition.
 */
package sticker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.EditorActivity;
import minonex.mensuit.photo.editor.model.Stickermodel;
import minonex.mensuit.photo.editor.model.stickerlistModel;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.CategoryViewHolder> {
    public EditorActivity activity;
    public ArrayList<Stickermodel.Datum> categories;
    /**
     * Holds the highlighted category's index. It starts at 0, so the first category is highlighted
     * until another is clicked.
     */
    public int selectedPosition;
    /**
     * Holds the my_first_time flag in "MyPrefsFile", the same file and key that
     * StoryCategoryAdapter uses.
     */
    public final SharedPreferences preferences;

    public StickerCategoryAdapter(EditorActivity activity, ArrayList<Stickermodel.Datum> categories) {
        this.activity = activity;
        this.categories = categories;
        preferences = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Re-arms the flag on every attach, so the next bind reloads tabRecycler with that
        // category's stickers.
        preferences.edit().putBoolean("my_first_time", true).apply();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.sticker_category_items, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        com.bumptech.glide.Glide.with(activity)
                .load(categories.get(position).catthumb)
                .listener(new CategoryImageListener(this, holder))
                .into(holder.categoryImage);
        // The default true also covers a flag never written. Because the flag is cleared right
        // after, only one bind per attach takes this branch.
        if (preferences.getBoolean("my_first_time", true)) {
            List<stickerlistModel> stickers = categories.get(position).stickers;
            StickerAdapter mAdapter = new StickerAdapter(activity, stickers, activity);
            EditorActivity.tabRecycler.setAdapter(mAdapter);
            preferences.edit().putBoolean("my_first_time", false).apply();
        }
        // Recycled holders keep their old visibility, so non-selected positions must hide the
        // stroke explicitly.
        if (selectedPosition == position) {
            holder.strokeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.strokeLayout.setVisibility(View.GONE);
        }
        // The listener captures this bind's position; the rebind after a click installs fresh
        // listeners.
        holder.categoryImage.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public void onViewRecycled(@NonNull CategoryViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView categoryImage;
        public RelativeLayout strokeLayout;
        public LottieAnimationView loadingView;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryImage = itemView.findViewById(R.id.sticker_category);
            strokeLayout = itemView.findViewById(R.id.stroke);
            loadingView = itemView.findViewById(R.id.loading_view);
        }
    }
}
