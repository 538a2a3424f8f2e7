package minonex.mensuit.photo.editor.activity

import android.view.View
import app.ads3.AdErrorWrapper
import app.ads3.AdCallback

/**
 * Hides the ad area (a banner container or a native ad layout) if the ad fails to load or show.
 * On success the area keeps its current visibility.
 */
class AdVisibilityListener(
    private val relative: View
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
