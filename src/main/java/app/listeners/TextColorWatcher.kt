/*
 * Colors a TextView according to whether the watched text is empty. Only onTextChanged acts; the
 * other two callbacks do nothing.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import minonex.mensuit.photo.editor.R
import minonex.mensuit.photo.editor.activity.MainActivity

class TextColorWatcher(private val view: TextView, private val activity: MainActivity) :
    TextWatcher {
    override fun afterTextChanged(s: Editable) = Unit

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    /**
     * s holds the full text after each edit. Clearing the field switches to R.color.textcolor, and
     * typing one character switches to R.color.button.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isEmpty()) {
            view.setTextColor(activity.resources.getColor(R.color.textcolor))
        } else {
            view.setTextColor(activity.resources.getColor(R.color.button))
        }
    }
}
