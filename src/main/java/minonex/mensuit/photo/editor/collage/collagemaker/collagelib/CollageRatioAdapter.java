/*
 * Shows an array of image resource ids as tappable thumbnails in a RecyclerView and reports each
 * tap to an OnRatioSelectedListener. onCreateViewHolder inflates an item and registers the adapter
 * itself as its click listener. onBindViewHolder sets the thumbnail and picks a highlighted or
 * plain background by comparing the position with selectedPosition. onClick finds the tapped
 * position through the RecyclerView captured in onAttachedToRecyclerView, so the adapter must be
 * attached before any click. The listener gets either values[position] or the position itself,
 * depending on useValueMapping, and selectable decides whether the tapped item becomes the new
 * selection.
 */
package minonex.mensuit.photo.editor.collage.collagemaker.collagelib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import minonex.mensuit.photo.editor.R;

import adapter.BaseRecyclerAdapter;

public class CollageRatioAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    public int[] values;
    public CollageActivity activity;
    public View selectedView;
    public CollageRatioAdapter.OnRatioSelectedListener listener;
    /**
     * Index of the highlighted item: it starts at 0 because the constructor never sets it, so the
     * first item shows highlighted, and clearSelection sets it to -1.
     */
    public int selectedPosition;
    public RecyclerView recyclerView;
    public boolean useValueMapping = false;
    public boolean selectable = true;
    public int defaultBackgroundColor;

    public CollageRatioAdapter(CollageActivity context, int[] values, CollageRatioAdapter.OnRatioSelectedListener listener,
                               int defaultBackgroundColor, int defaultValue, boolean useValueMapping, boolean selectable) {
        this.activity = context;
        this.values = values;
        this.listener = listener;
        this.defaultBackgroundColor = defaultBackgroundColor;
        this.useValueMapping = useValueMapping;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        return values != null ? values.length : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each entry of values serves both as the thumbnail's drawable resource id and, with
        // useValueMapping, as the value reported on a tap.
        int resid = values[position];
        RatioViewHolder ratioViewHolder = (RatioViewHolder) holder;
        ratioViewHolder.thumbnail.setImageResource(resid);
        if (selectedPosition == position) {

            ratioViewHolder.itemView.setBackground(activity.getResources().getDrawable(R.drawable.collage_ratio1));
        } else {
            ratioViewHolder.itemView.setBackground(activity.getResources().getDrawable(R.drawable.buttondrawable4));
        }
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, null);
        RatioViewHolder ratioViewHolder = new RatioViewHolder(view, useValueMapping);
        view.setOnClickListener(this);
        return ratioViewHolder;
    }

    @Override
    public void clearSelection() {
        selectedView = null;
        selectedPosition = -1;
    }

    @Override
    public void onClick(View v) {
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(v);
        int position = holder != null ? holder.getBindingAdapterPosition() : -1;
        // The previous selection is reset to the plain defaultBackgroundColor rather than the
        // drawable that onBindViewHolder uses. If that item is off screen, no holder is found and
        // only a later bind repaints it.
        RecyclerView.ViewHolder currentHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (currentHolder != null) {
            View selectedView = currentHolder.itemView;
            if (selectedView != null) {
                selectedView.setBackgroundColor(defaultBackgroundColor);
            }
        }
        // Report either the item's value or its position
        if (useValueMapping) {
            listener.onRatioSelected(values[position]);
        } else {
            listener.onRatioSelected(position);
        }
        // When selectable is false, selectedPosition and the highlight stay unchanged, though the
        // previous item's background was already reset above.
        if (selectable) {
            selectedPosition = position;
            v.setBackground(activity.getResources().getDrawable(R.drawable.collage_ratio1));
            selectedView = v;
        }
    }

    public interface OnRatioSelectedListener {
        void onRatioSelected(int value);
    }

    public static class RatioViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        /**
         * useValueMapping also switches the thumbnail to CENTER_CROP scaling.
         */
        public RatioViewHolder(View itemView, boolean useValueMapping) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_view_collage_icon);
            if (useValueMapping) {
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        }
    }
}
