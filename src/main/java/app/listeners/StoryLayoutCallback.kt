package app.listeners

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.h0_2
import app.ads3.AdCallback

/**
 * Hides the layout on load or show errors. A null layout throws here.
 */
class StoryLayoutCallback(private val layout: RelativeLayout?) : AdCallback() {
    override fun onError(adError: h0_2?) {
        layout!!.visibility = View.GONE
    }

    override fun onShowError(adError: h0_2?) {
        layout!!.visibility = View.GONE
    }

    override fun onSuccess() = Unit
}
