/*
 * Starts the stored intent from the stored EditorActivity once AdManager reports its ad flow
 * finished.
 */
package minonex.mensuit.photo.editor.activity

import android.content.Intent

import ads.AdManager

class EditorLaunchAction(
    val activity: EditorActivity, val intent: Intent,
) : AdManager.AdCallback {
    override fun onFinished() {
        activity.startActivity(intent)
    }
}
