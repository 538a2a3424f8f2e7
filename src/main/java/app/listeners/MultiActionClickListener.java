/*
 * Maps a click to closing or going back from whichever screen or dialog the listener was built
 * with. Each constructor fixes a type code and the target, and onClick casts the target back
 * according to that code. For screen targets the back press goes through
 * getOnBackPressedDispatcher().onBackPressed(), so any registered back callbacks run exactly as
 * they would for the system back button.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import minonex.mensuit.photo.editor.activity.Background_Category;
import minonex.mensuit.photo.editor.activity.Background_Sub_Category;
import minonex.mensuit.photo.editor.activity.Bike_Category;
import minonex.mensuit.photo.editor.activity.Bike_Sub_Category;
import minonex.mensuit.photo.editor.activity.CreationActivity;
import minonex.mensuit.photo.editor.activity.CutoffActivity;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * The codes are 0 Background_Category, 1 Background_Sub_Category, 2 Bike_Category, 3
     * Bike_Sub_Category, 4 CreationActivity, 5 CutoffActivity, 6 BottomSheetDialog, 7 Facebook
     * web dialog (a Dialog) and 8 Facebook device-auth dialog (a DialogFragment). A new code needs both a constructor and a case.
     */
    public final int type;
    /**
     * Always paired with its type by a constructor, so the casts in onClick match.
     */
    public final Object target;

    /**
     * BottomSheetDialog extends Dialog, so Java picks this overload only when the argument's
     * static type is BottomSheetDialog; a BottomSheetDialog held in a Dialog variable gets type 7
     * instead.
     */
    public MultiActionClickListener(BottomSheetDialog dialog) {
        this.type = 6;
        this.target = dialog;
    }

    public MultiActionClickListener(minonex.mensuit.photo.editor.activity.Background_Category activity) {
        this.type = 0;
        this.target = activity;
    }

    public MultiActionClickListener(minonex.mensuit.photo.editor.activity.Bike_Category activity) {
        this.type = 2;
        this.target = activity;
    }

    public MultiActionClickListener(CreationActivity activity) {
        this.type = 4;
        this.target = activity;
    }

    public MultiActionClickListener(CutoffActivity activity) {
        this.type = 5;
        this.target = activity;
    }

    public MultiActionClickListener(minonex.mensuit.photo.editor.activity.Background_Sub_Category activity) {
        this.type = 1;
        this.target = activity;
    }

    public MultiActionClickListener(minonex.mensuit.photo.editor.activity.Bike_Sub_Category activity) {
        this.type = 3;
        this.target = activity;
    }

    /**
     * This is chosen for any plain Dialog, including subclasses passed under the static type
     * Dialog.
     */
    public MultiActionClickListener(android.app.Dialog dialog) {
        this.type = 7;
        this.target = dialog;
    }

    public MultiActionClickListener(androidx.fragment.app.DialogFragment dialog) {
        this.type = 8;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((Background_Category) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                ((Background_Sub_Category) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                ((Bike_Category) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 3:
                ((Bike_Sub_Category) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 4:
                ((CreationActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 5:
                ((CutoffActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 6:
                ((BottomSheetDialog) this.target).dismiss();
                return;
            // cancel also fires the dialog's cancel listener before dismissing, which dismiss
            // alone would not.
            case 7:
                ((android.app.Dialog) this.target).cancel();
                return;
            // Type 8 lands here, and so would any code that has no case.
            default:
                ((androidx.fragment.app.DialogFragment) this.target).dismiss();
        }
    }

}
