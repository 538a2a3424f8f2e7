package minonex.mensuit.photo.editor.activity

import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.h0_2

import app.ads3.AdCallback

/**
 * Hides the ad area when a native ad fails to load or show. On success the area keeps its current
 * visibility.
 */
class NativeAdVisibilityListener(private val adsLayout: RelativeLayout) : AdCallback() {

    override fun onSuccess() {
    }

    override fun onError(errorMessage: h0_2) {
        adsLayout.visibility = View.GONE
    }

    override fun onShowError(error: h0_2) {
        adsLayout.visibility = View.GONE
    }
}
