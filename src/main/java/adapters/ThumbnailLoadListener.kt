/*
 * A passive Glide listener attached to thumbnail requests in ImageListAdapter.
 */
package adapters

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class ThumbnailLoadListener : RequestListener<Drawable> {

    /**
     * False means the failure is not consumed, so Glide still passes it to the target.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false

    /**
     * False likewise leaves setting the loaded drawable to Glide.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false
}
