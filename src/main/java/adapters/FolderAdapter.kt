/*
 * Lists BeacketBean folders as cards that show a Glide-loaded cover, a name and an image count,
 * and both texts scroll when they are too long. Tapping a card hands this adapter and the tapped
 * holder to DialogClickListener. The adapter keeps the folders list and a FolderSelectListener as
 * mutable fields.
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
import app.listeners.DialogClickListener
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.model.BeacketBean
import com.bumptech.glide.Glide

class FolderAdapter(
    var context: Context,
    var folders: ArrayList<BeacketBean>,
    var listener: FolderSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    inner class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = itemView.findViewById(R.id.cardfolder)
        val coverView: ImageView = itemView.findViewById(R.id.iv_dir_cover)
        val nameView: TextView = itemView.findViewById(R.id.tv_dir_name)
        val countView: TextView = itemView.findViewById(R.id.tv_dir_count)
    }

    override fun getItemCount(): Int = folders.size



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // onCreateViewHolder only returns FolderViewHolder, so this cast holds.
        val viewHolder = holder as FolderViewHolder

        // The placeholder shows while the cover loads, and ImageLoadListener leaves both success
        // and failure to Glide's default handling.
        Glide.with(context)
            .load(folders[position].cover)
            .placeholder(R.drawable.blackframe)
            .listener(ImageLoadListener())
            .into(viewHolder.coverView)

        // A marquee needs a single line and selection to run, and -1 repeats it forever; the same
        // setup follows for the count.
        viewHolder.nameView.ellipsize = TextUtils.TruncateAt.MARQUEE
        viewHolder.nameView.isSingleLine = true
        viewHolder.nameView.marqueeRepeatLimit = -1
        viewHolder.nameView.isSelected = true

        viewHolder.countView.ellipsize = TextUtils.TruncateAt.MARQUEE
        viewHolder.countView.isSingleLine = true
        viewHolder.countView.marqueeRepeatLimit = -1
        viewHolder.countView.isSelected = true

        viewHolder.nameView.text = "" + folders[position].name

        // A count of 12, for example, reads "12 Images".
        viewHolder.countView.text = "${folders[position].count.toString()} Images"
        // A fresh DialogClickListener per bind receives this adapter and the bound holder.
        viewHolder.cardView.setOnClickListener(
            DialogClickListener(this, viewHolder)
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.folder_item_list, parent, false)

        return FolderViewHolder(view)
    }

    interface FolderSelectListener {
        fun onFolderSelected(position: Int)
    }
}
