/*
 * Hides the given ad layout when the ad fails to load or to show.
 */
package minonex.mensuit.photo.editor.activity

import android.view.View
import android.widget.RelativeLayout

import app.ads3.AdCallback
import app.ads3.AdErrorWrapper

class NativeAdVisibilityListener(private val adsLayout: RelativeLayout) : AdCallback() {

    /**
     * Success leaves the layout's visibility unchanged.
     */
    override fun onSuccess() {
    }

    override fun onError(errorMessage: AdErrorWrapper) {
        adsLayout.visibility = View.GONE
    }

    override fun onShowError(error: AdErrorWrapper) {
        adsLayout.visibility = View.GONE
    }
}
