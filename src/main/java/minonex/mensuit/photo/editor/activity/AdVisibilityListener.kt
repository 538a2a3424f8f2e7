package minonex.mensuit.photo.editor.activity

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.h0_2
import app.ads3.AdCallback

/**
 * Hides the banner container if the ad fails to load or show.
 */
class AdVisibilityListener(
    private val relative: FrameLayout
) : AdCallback() {

    override fun onError(error: h0_2) {
        relative.visibility = View.GONE
    }

    override fun onShowError(error: h0_2) {
        relative.visibility = View.GONE
    }

    override fun onSuccess() {

    }
}
