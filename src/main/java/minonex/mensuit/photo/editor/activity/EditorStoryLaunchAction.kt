/*
 * Starts the stored intent from the stored EditorStoryActivity once AdManager reports its ad flow
 * finished.
 */
package minonex.mensuit.photo.editor.activity

import android.content.Intent

import ads.AdManager

class EditorStoryLaunchAction(
    val activity: EditorStoryActivity, val intent: Intent
) : AdManager.AdCallback {
    override fun onFinished() {
        activity.startActivity(intent)
    }
}
