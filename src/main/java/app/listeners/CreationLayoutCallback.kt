/*
 * Hides the activity's relative_bottom1 view when an ad fails to load or fails to show, so no
 * empty space stays reserved for it. A successful ad leaves the view as it is.
 */
package app.listeners

import android.view.View
import app.ads3.AdErrorWrapper
import app.ads3.AdCallback
import minonex.mensuit.photo.editor.activity.CreationActivity

class CreationLayoutCallback(private val activity: CreationActivity) : AdCallback() {
    override fun onShowError(adError: AdErrorWrapper?) {
        activity.relative_bottom1.visibility = View.GONE
    }

    override fun onSuccess() = Unit

    override fun onError(adError: AdErrorWrapper?) {
        activity.relative_bottom1.visibility = View.GONE
    }
}
