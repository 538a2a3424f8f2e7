/*
 * Handles a tap on a folder in GalleryActivity by recording the folder's id and name and switching
 * the screen from the folder list to the photo grid.
 */
package app.listeners

import android.annotation.SuppressLint
import android.view.View
import adapters.FolderAdapter
import minonex.mensuit.photo.editor.activity.GalleryActivity

class GalleryFolderListener(private val activity: GalleryActivity) : FolderAdapter.FolderSelectListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onFolderSelected(position: Int) {
        // Rejects -1, which means no position, and any index past the end. For example, position 3
        // with 3 folders returns without any change.
        if (position == -1 || activity.folders!!.size <= position) return

        activity.bucketId = activity.folders!![position].id
        with(activity) {
            // Old paths are cleared before loadFolders runs. Both adapters are then told that
            // their data changed.
            photoPaths.clear()
            headerText!!.text = folders!![position].name
            foldersRecycler!!.visibility = View.GONE
            photosRecycler!!.visibility = View.VISIBLE
            loadFolders()
            folderAdapter!!.notifyDataSetChanged()
            photoAdapter!!.notifyDataSetChanged()
        }
    }
}
