/*
 * Hides the banner's container frame whenever the ad fails to load or to show, while a successful
 * ad leaves the frame's visibility unchanged.
 */
package minonex.mensuit.photo.editor.activity

import android.view.View
import android.widget.FrameLayout
import app.ads3.AdErrorWrapper
import app.ads3.AdCallback

class AdVisibilityListener(
    private val relative: FrameLayout
) : AdCallback() {

    override fun onError(error: AdErrorWrapper) {
        relative.visibility = View.GONE
    }

    override fun onShowError(error: AdErrorWrapper) {
        relative.visibility = View.GONE
    }

    override fun onSuccess() {

    }
}
