/*
 * When the ad flow finishes, opens Bike_Category for a result. The result comes back to
 * EditorActivity's onActivityResult with request code 116.
 */
package app.listeners

import ads.AdManager
import android.content.Intent
import minonex.mensuit.photo.editor.activity.Bike_Category
import minonex.mensuit.photo.editor.activity.EditorActivity

class EditorBikeCategoryCallback(private val activity: EditorActivity) : AdManager.AdCallback {
    override fun onFinished() {
        activity.startActivityForResult(
            Intent(activity, Bike_Category::class.java),
            116
        )
    }
}
