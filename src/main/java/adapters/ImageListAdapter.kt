/*
 * Shows image paths as Glide thumbnails in cards, and marks the card at selectedPosition with a
 * colored stroke when EditorState.galleryMode is 100 or 200. A tap hands the path, this adapter
 * and the position to ActionClickListener. ImageSelectionListener is the callback type the host
 * supplies.
 */
package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import minonex.mensuit.photo.editor.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import editor.EditorState

class ImageListAdapter(
    @JvmField var host: AppCompatActivity,
    @JvmField var imageList: ArrayList<String>,
    @JvmField var listener: ImageSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: MaterialCardView = itemView.findViewById(R.id.cv_image_list)
        val imageView: ImageView = itemView.findViewById(R.id.iv_photo)
    }

    interface ImageSelectionListener {
        fun onImageSelected(imagePath: String)
        fun onSelectionCleared()
    }

    /**
     * -1 matches no row, so no card is highlighted until a position is set; a new value only shows
     * once the rows are bound again.
     */
    @JvmField var selectedPosition = -1

    override fun getItemCount(): Int = imageList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as ImageViewHolder
        // Modes 100 and 200 style the card alike; in any other mode the stroke is left untouched,
        // so a recycled card keeps its earlier stroke.
        if (EditorState.galleryMode == 100) {
            if (selectedPosition == position) {
                // The selected row gets a highlight stroke 5 pixels wide; the others get a light
                // stroke of width 0, which hides it.
                viewHolder.cardView.strokeColor = Color.parseColor("#2F6FED")
                viewHolder.cardView.strokeWidth = 5
            } else {
                viewHolder.cardView.strokeColor = Color.parseColor("#f5f5f5")
                viewHolder.cardView.strokeWidth = 0
            }
        } else if (EditorState.galleryMode == 200) {
            if (selectedPosition == position) {
                viewHolder.cardView.strokeColor = Color.parseColor("#2F6FED")
                viewHolder.cardView.strokeWidth = 5
            } else {
                viewHolder.cardView.strokeColor = Color.parseColor("#f5f5f5")
                viewHolder.cardView.strokeWidth = 0
            }
        }

        val imagePath = imageList[position]
        Glide.with(host)
            .asDrawable()
            .load(imagePath)
            .override(300, 300)
            .placeholder(R.drawable.blackframe)
            .listener(ThumbnailLoadListener())
            .into(viewHolder.imageView)
        viewHolder.cardView.setOnClickListener(
            ActionClickListener(imagePath, this, position)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_item_list, parent, false)
        return ImageViewHolder(view)
    }
}
