/*
 * Dismisses the Dialog it was built with when its view is clicked. The dialog is fixed at
 * construction and never replaced.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Close button shared by several dialogs. Every mode dismisses the dialog; modes differ only in
 * whether isShowing is checked first.
 */
public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 falls to the default branch, which dismisses without a check.
     */
    public final int mode;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dialog = this.dialog;
                // checkNotNullParameter throws NullPointerException if the constructor got a null
                // dialog, so each mode fails at once instead of doing nothing.
                Intrinsics.checkNotNullParameter(dialog, "$savedialog");
                dialog.dismiss();
                break;
            }
            case 1: {
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$savedialog");
                dialog.dismiss();
                break;
            }
            case 2: {
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$ImageOpenDailog");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;
            }
            default: {
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$deleteDialog1");
                dialog.dismiss();
                break;
            }
        }
    }
}
