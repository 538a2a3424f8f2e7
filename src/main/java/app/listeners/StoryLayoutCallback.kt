/*
 * Hides the given layout when an ad fails to load or to show. A successful ad leaves it unchanged.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import app.ads3.AdErrorWrapper
import app.ads3.AdCallback

class StoryLayoutCallback(private val layout: RelativeLayout?) : AdCallback() {
    /**
     * The layout must not be null by this point, or the !! throws.
     */
    override fun onError(adError: AdErrorWrapper?) {
        layout!!.visibility = View.GONE
    }

    override fun onShowError(adError: AdErrorWrapper?) {
        layout!!.visibility = View.GONE
    }

    override fun onSuccess() = Unit
}
