/*
 * Opens a confirm dialog for deleting one creation row, with the save text wired to
 * ActionClickListener (adapter, position, dialog) and the cancel text to DialogDismissListener.
 */
package adapters

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import app.listeners.DialogDismissListener
import minonex.mensuit.photo.editor.R

internal class DeleteClickListener(
    val adapter: CreationAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = Dialog(adapter.context, R.style.UserDialog).apply {
            // Window features must be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps cannot close it; only the two buttons can.
            setCancelable(false)
            setContentView(R.layout.deletedailog)
        }

        dialog.findViewById<TextView>(R.id.deletesave).setOnClickListener(
            ActionClickListener(adapter, position, dialog)
        )

        dialog.findViewById<TextView>(R.id.deletecancle).setOnClickListener(
            DialogDismissListener(dialog, 3)
        )

        dialog.show()
    }
}
