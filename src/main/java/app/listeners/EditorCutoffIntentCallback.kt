/*
 * When the ad flow finishes, starts the given intent for a result. The result comes back to
 * EditorActivity tagged with request code 107.
 */
package app.listeners

import ads.AdManager
import android.content.Intent
import minonex.mensuit.photo.editor.activity.EditorActivity

class EditorCutoffIntentCallback(private val activity: EditorActivity, private val intent: Intent) :
    AdManager.AdCallback {
    override fun onFinished() = activity.startActivityForResult(intent, 107)
}
