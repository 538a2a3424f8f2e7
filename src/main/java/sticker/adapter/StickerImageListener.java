/*
 * Ties a sticker cell's loading animation to its Glide thumbnail request. The animation is hidden
 * once the image arrives and shown again if the load fails.
 */
package sticker.adapter;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageListener implements RequestListener {
    public final StickerAdapter.StickerViewHolder holder;

    public StickerImageListener(StickerAdapter adapter, StickerAdapter.StickerViewHolder holder) {
        // Only the holder is kept, since both callbacks act on its loading view.
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model,
                                   Target target, DataSource dataSource, boolean isFirstResource) {
        holder.loadingView.setVisibility(View.GONE);
        // Returning false does not consume the event, so Glide still sets the image on the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model,
                                Target target, boolean isFirstResource) {
        holder.loadingView.setVisibility(View.VISIBLE);
        // Returning false leaves Glide's normal failure handling for the target in place.
        return false;
    }
}
