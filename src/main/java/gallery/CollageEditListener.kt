package gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import fragments.CollageEditFragment
import minonex.mensuit.photo.editor.collage.collagemaker.collagelib.CollageActivity

/**
 * Receives the photos picked in the fragment and opens the collage screen with them; extras, when
 * given, go along to that screen. Back from the fragment's folders closes the picker.
 */
open class CollageEditListener(
    val extras: Bundle?,
    val activity: Activity,
    val fragment: CollageEditFragment
) {
    fun onPicked() {
        val intent = Intent(activity, CollageActivity::class.java)
        if (extras != null) {
            intent.putExtras(extras)
        }
        intent.putStringArrayListExtra(CollageActivity.EXTRA_PHOTOS, fragment.selectedPaths())
        activity.startActivity(intent)
    }

    fun onGalleryCancel() {
        activity.finish()
    }
}
