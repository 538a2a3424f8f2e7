/*
 * When the ad flow finishes, opens MainActivity and finishes SaveAndShareActivity, so pressing
 * back does not return to the save screen.
 */
package app.listeners

import ads.AdManager
import android.content.Intent
import minonex.mensuit.photo.editor.activity.MainActivity
import minonex.mensuit.photo.editor.activity.SaveAndShareActivity

class SaveAndShareFinishCallback(private val activity: SaveAndShareActivity) : AdManager.AdCallback {
    override fun onFinished() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
