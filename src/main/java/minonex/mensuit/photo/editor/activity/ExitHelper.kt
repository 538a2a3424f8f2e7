package minonex.mensuit.photo.editor.activity

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Back from the language screen when it was not opened by the first launch: closes that screen,
 * which returns to the one that opened it (Settings).
 */
object ExitHelper {
    private var screen: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        screen = WeakReference(activity)
    }

    fun showExit() {
        screen?.get()?.finish()
    }
}
