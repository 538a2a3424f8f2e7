/*
 * When the ad flow finishes, opens Background_Category for a result. The result comes back to
 * EditorActivity's onActivityResult with request code 117.
 */
package app.listeners

import ads.AdManager
import android.content.Intent
import minonex.mensuit.photo.editor.activity.Background_Category
import minonex.mensuit.photo.editor.activity.EditorActivity

class EditorBackgroundCategoryCallback(private val activity: EditorActivity) : AdManager.AdCallback {
    override fun onFinished() {
        activity.startActivityForResult(
            Intent(activity, Background_Category::class.java),
            117
        )
    }
}
