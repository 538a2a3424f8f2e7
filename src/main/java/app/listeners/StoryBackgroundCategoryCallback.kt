/*
 * When the ad flow finishes, opens Background_Category from EditorStoryActivity for a result. The
 * result comes back to its onActivityResult with request code 117.
 */
package app.listeners

import ads.AdManager
import android.content.Intent
import minonex.mensuit.photo.editor.activity.Background_Category
import minonex.mensuit.photo.editor.activity.EditorStoryActivity

class StoryBackgroundCategoryCallback(private val activity: EditorStoryActivity) : AdManager.AdCallback {
    override fun onFinished() {
        activity.startActivityForResult(
            Intent(
                activity,
                Background_Category::class.java
            ), 117
        )
    }
}
