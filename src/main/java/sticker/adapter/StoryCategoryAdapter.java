/*
 * Shows sticker categories for the story editor as a row of thumbnails and decides which
 * category's stickers fill EditorStoryActivity's shared tabRecyclerView. On attach, a preference
 * flag is set to true. The first bind after that loads its own category's stickers into
 * tabRecyclerView as a StoryStickerAdapter and clears the flag. After that,
 * StoryCategoryClickListener switches categories by setting selectedPosition and rebinding. The
 * flag lives in the same file and key that StickerCategoryAdapter uses, so an attach of either
 * adapter re-arms it for both.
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
import minonex.mensuit.photo.editor.activity.EditorStoryActivity;
import minonex.mensuit.photo.editor.model.Stickermodel;
import minonex.mensuit.photo.editor.model.stickerlistModel;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class StoryCategoryAdapter extends RecyclerView.Adapter<StoryCategoryAdapter.StoryCategoryViewHolder> {
    public EditorStoryActivity activity;
    public ArrayList<Stickermodel.Datum> categories;
    /**
     * Holds the highlighted category's index. It starts at 0, so the first category carries the
     * stroke until another is clicked.
     */
    public int selectedPosition;
    /**
     * Opens "MyPrefsFile" in private mode; only the my_first_time key is read or written here.
     */
    public final SharedPreferences preferences;

    public StoryCategoryAdapter(EditorStoryActivity activity, ArrayList<Stickermodel.Datum> categories) {
        this.activity = activity;
        this.categories = categories;
        preferences = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Re-arms the flag each time this list is attached, so the following bind loads a
        // category's stickers again.
        preferences.edit().putBoolean("my_first_time", true).apply();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    @NonNull
    @Override
    public StoryCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.sticker_category_items, parent, false);
        return new StoryCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoryCategoryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        com.bumptech.glide.Glide.with(activity)
                .load(categories.get(position).catthumb)
                .listener(new StoryCategoryImageListener(this, holder))
                .into(holder.categoryImage);
        // A missing flag counts as true. Clearing it inside the branch lets only one bind per
        // attach replace the sticker list.
        if (preferences.getBoolean("my_first_time", true)) {
            List<stickerlistModel> stickers = categories.get(position).stickers;
            StoryStickerAdapter mAdapter = new StoryStickerAdapter(activity, stickers, activity);
            EditorStoryActivity.tabRecyclerView.setAdapter(mAdapter);
            preferences.edit().putBoolean("my_first_time", false).apply();
        }
        // Each branch sets the stroke explicitly, because a recycled holder still has the
        // visibility from its previous position.
        if (selectedPosition == position) {
            holder.strokeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.strokeLayout.setVisibility(View.GONE);
        }
        // The listener keeps this bind's position; notifyDataSetChanged after a click replaces it
        // with new ones.
        holder.categoryImage.setOnClickListener(new StoryCategoryClickListener(this, position));
    }

    @Override
    public void onViewRecycled(@NonNull StoryCategoryViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class StoryCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView categoryImage;
        public RelativeLayout strokeLayout;
        public LottieAnimationView loadingView;


        public StoryCategoryViewHolder(View itemView) {
            super(itemView);
            categoryImage = itemView.findViewById(R.id.sticker_category);
            strokeLayout = itemView.findViewById(R.id.stroke);
            loadingView = itemView.findViewById(R.id.loading_view);
        }
    }
}
