/*
 * Shows each CutoffItem as a card whose image Glide loads from the item's path, and reports the
 * position of a tapped card to OnCutoffClickListener.onItemClick. The adapter keeps no selection
 * state of its own.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.model.CutoffItem
import com.bumptech.glide.Glide

class CutoffAdapter(
    val finalimagesList: ArrayList<Any>,
    val context: Context,
    @JvmField val listener: OnCutoffClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class CutoffViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = itemView.findViewById(R.id.cardinstadp_image)
        val imageView: ImageView = itemView.findViewById(R.id.instadp_image)
    }

    interface OnCutoffClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int = finalimagesList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cutoffViewHolder = holder as CutoffViewHolder

        // Every element of the untyped list must be a CutoffItem; any other type makes this cast
        // throw ClassCastException.
        val item = finalimagesList[position] as CutoffItem

        val imagepath: String = item.getImagedp()

        Glide.with(context)
            .load(imagepath)
            .into(holder.imageView)

        // The click reports the position captured at bind time.
        cutoffViewHolder.cardView.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = inflater.inflate(R.layout.item_cutoff, parent, false)
        return CutoffViewHolder(view)
    }
}
