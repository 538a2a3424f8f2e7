/*
 * When the ad flow finishes, opens Bike_Category from EditorStoryActivity for a result. The result
 * comes back to its onActivityResult with request code 116.
 */
package app.listeners

import ads.AdManager
import android.content.Intent
import minonex.mensuit.photo.editor.activity.Bike_Category
import minonex.mensuit.photo.editor.activity.EditorStoryActivity

class StoryBikeCategoryCallback(private val activity: EditorStoryActivity) : AdManager.AdCallback {
    override fun onFinished() {
        activity.startActivityForResult(
            Intent(
                activity,
                Bike_Category::class.java
            ), 116
        )
    }
}
