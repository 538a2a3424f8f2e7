/*
 * When the ad flow finishes, starts the given intent from GalleryActivity without waiting for a
 * result.
 */
package app.listeners

import ads.AdManager
import android.content.Intent
import minonex.mensuit.photo.editor.activity.GalleryActivity

class GalleryIntentCallback(private val activity: GalleryActivity, private val intent: Intent) :
    AdManager.AdCallback {
    override fun onFinished() = activity.startActivity(intent)
}
