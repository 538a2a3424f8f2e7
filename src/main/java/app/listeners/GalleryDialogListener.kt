/*
 * Reacts to image selection in GalleryActivity's image list by showing the save button and
 * preparing a preview dialog for the chosen image.
 */
package app.listeners

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.ImageView
import adapters.ImageListAdapter
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.activity.GalleryActivity
import com.bumptech.glide.Glide

class GalleryDialogListener(private val activity: GalleryActivity) : ImageListAdapter.ImageSelectionListener {
    override fun onSelectionCleared() {
        activity.saveButtonLayout!!.visibility = View.VISIBLE
    }

    /**
     * The save button is shown first, then the path is stored on the activity. Glide loads from
     * activity.selectedFolder, so the assignment must come before the dialog is built.
     */
    override fun onImageSelected(selectedImage: String) {
        activity.saveButtonLayout!!.visibility = View.VISIBLE
        activity.selectedFolder = selectedImage
        // The dialog is untitled and non-cancelable, and it is stored in activity.progressDialog
        // for the activity to manage. Its imageselect ImageView shows the picked image.
        activity.progressDialog = Dialog(activity, R.style.UserDialog).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setCancelable(false)
            it.setContentView(R.layout.photodailog)
            val addSrc = it.findViewById<View>(R.id.imageselect) as ImageView
            Glide.with(activity).load(activity.selectedFolder).into(addSrc)
        }
    }
}
