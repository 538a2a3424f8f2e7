/*
 * Switches the story editor's sticker grid to the clicked category. It wraps that category's
 * stickers in a new StoryStickerAdapter, using the activity as context and callback, and puts it
 * on the shared tabRecyclerView.
 */
package sticker.adapter;

import android.view.View;

import minonex.mensuit.photo.editor.activity.EditorStoryActivity;
import minonex.mensuit.photo.editor.model.stickerlistModel;

import java.util.List;

public class StoryCategoryClickListener implements View.OnClickListener {
    public final StoryCategoryAdapter adapter;
    public final int position;

    public StoryCategoryClickListener(StoryCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List<stickerlistModel> stickers = adapter.categories.get(position).stickers;
        StoryStickerAdapter mAdapter = new StoryStickerAdapter(adapter.activity, stickers, adapter.activity);
        EditorStoryActivity.tabRecyclerView.setAdapter(mAdapter);
        // Records the chosen index, which the adapter compares against each position during
        // binding.
        adapter.selectedPosition = position;
        // Rebinding all cells moves the stroke highlight to this category.
        adapter.notifyDataSetChanged();
    }
}
