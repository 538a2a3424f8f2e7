/*
 * Shows each CreationItem as a card with its Glide-loaded image and a scrolling caption taken from
 * the file name. A card tap reports the bound position through onItemClick. The menu icon hands
 * this adapter and the position to DeleteClickListener, which opens the delete dialog.
 */
package adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.model.CreationItem
import com.bumptech.glide.Glide

class CreationAdapter(
    val finalimagesList: ArrayList<Any>,
    val context: Context,
    @JvmField val listener: OnItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class CreationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = itemView.findViewById(R.id.cardinstadp_image)
        val imageView: ImageView = itemView.findViewById(R.id.instadp_image)
        val captionView: TextView = itemView.findViewById(R.id.instadp_username)
        val menuButton: ImageView = itemView.findViewById(R.id.instadp_menu)
    }

    interface OnItemActionListener {
        fun onItemClick(position: Int)
        fun onItemDelete(position: Int)
    }

    override fun getItemCount(): Int = finalimagesList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CreationViewHolder; every list
        // element must also be a CreationItem, or the next cast throws ClassCastException.
        val creationViewHolder = holder as CreationViewHolder

        val item = finalimagesList[position] as CreationItem

        val imagepath: String = item.getImagedp()

        // Glide cancels any earlier load into this recycled view before starting this one.
        Glide.with(context)
            .load(imagepath)
            .into(holder.imageView)

        // A marquee only scrolls on a single-line, selected TextView, and a repeat limit of -1
        // keeps it scrolling without end, so long names stay readable.
        creationViewHolder.captionView.ellipsize = TextUtils.TruncateAt.MARQUEE
        creationViewHolder.captionView.isSingleLine = true
        creationViewHolder.captionView.marqueeRepeatLimit = -1
        creationViewHolder.captionView.isSelected = true


        // The caption is the file name: the text after the last "/" up to its last ".". For
        // example, "Pictures/Frames/pic.png" gives "pic".
        var imageWithoutFolder: String = imagepath.substring(imagepath.lastIndexOf("/") + 1)
        imageWithoutFolder = imageWithoutFolder.substring(0, imageWithoutFolder.lastIndexOf("."))

        creationViewHolder.captionView.text =imageWithoutFolder

        // Reports the position captured at this bind, not the holder's current adapter position.
        creationViewHolder.cardView.setOnClickListener {
            listener.onItemClick(position)
        }

        // A new listener per bind carries this row's position into the delete flow.
        creationViewHolder.menuButton.setOnClickListener(
            DeleteClickListener(this, position)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_creation, parent, false)
        return CreationViewHolder(view)
    }
}
