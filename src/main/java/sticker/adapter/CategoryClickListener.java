/*
 * Shows a category's stickers when its thumbnail is clicked. It builds a new StickerAdapter over
 * that category's list, using the activity as both context and callback, and puts it on the shared
 * tabRecycler.
 */
package sticker.adapter;

import android.view.View;

import minonex.mensuit.photo.editor.activity.EditorActivity;
import minonex.mensuit.photo.editor.model.stickerlistModel;

import java.util.List;

public class CategoryClickListener implements View.OnClickListener {
    public final StickerCategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(StickerCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List<stickerlistModel> stickers = adapter.categories.get(position).stickers;
        StickerAdapter mAdapter = new StickerAdapter(adapter.activity, stickers, adapter.activity);
        EditorActivity.tabRecycler.setAdapter(mAdapter);
        // Stores the clicked index so the next rebind can draw the highlight on this cell.
        adapter.selectedPosition = position;
        // A full rebind lets onBindViewHolder move the selection stroke from the old category to
        // this one.
        adapter.notifyDataSetChanged();
    }
}
