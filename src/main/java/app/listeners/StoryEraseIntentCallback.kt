/*
 * When the ad flow finishes, starts the given intent from EditorStoryActivity for a result. The
 * result comes back tagged with request code 106.
 */
package app.listeners

import ads.AdManager
import android.content.Intent
import minonex.mensuit.photo.editor.activity.EditorStoryActivity

class StoryEraseIntentCallback(private val activity: EditorStoryActivity, private val intent: Intent) :
    AdManager.AdCallback {
    override fun onFinished() = activity.startActivityForResult(intent, 106)
}
