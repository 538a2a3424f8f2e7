/*
 * Handles the buttons of the exit and rating bottom sheets. Submit depends on
 * MainActivity.pendingCode, which RatingStarsClickListener writes when a star is tapped. A value
 * of 2 starts the Play in-app review. A value of 1 builds a feedback dialog and wires
 * TextColorWatcher, DialogClickListener and FeedbackSubmitListener to it. Any other value, such as
 * 0 after "not now" or before any star is chosen, makes submit do nothing, and the sheet stays
 * open.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.ads.AdsTaskHandler;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.MainActivity;

/**
 * Click listeners for the exit and rate dialogs in MainActivity.
 *
 * index 0 = exit       (dismiss + finish)
 * index 1 = not now    (dismiss, pendingCode=0)
 * other   = submit     (pendingCode 2 → in-app review, 1 → feedback dialog)
 */
public final class RateDialogClickListener implements View.OnClickListener {

    public final int index;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    public RateDialogClickListener(MainActivity activity,
                                    BottomSheetDialog dialog,
                                    int actionCode) {
        this.index    = actionCode;
        this.activity = activity;
        this.dialog   = dialog;
    }

    /** Exit-dialog constructor — takes dialog then activity. */
    public RateDialogClickListener(BottomSheetDialog dialog,
                                    MainActivity activity) {
        this.index    = 0; // triggers the dismiss+finish branch below
        this.dialog   = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: // exit
                dialog.dismiss();
                activity.finishAffinity();
                break;
            case 1: // not now
                // pendingCode is cleared so a later submit with no new star choice does nothing.
                activity.pendingCode = 0;
                dialog.dismiss();
                break;
            default: // submit rating
                handleRateYes();
                break;
        }
    }

    @SuppressWarnings({"deprecation", "ResultOfMethodCallIgnored"})
    private void handleRateYes() {
        MainActivity act = activity;
        if (act.pendingCode == 2) {
            // The flag is stored before the review is requested, so it stays set whatever the
            // review request returns.
            act.prefsEditor.putBoolean("Feedback", true);
            act.prefsEditor.apply();
            act.prefsEditor.commit();
            dialog.dismiss();
            // The application context is preferred for the review manager, and the activity is
            // used only when that context is null.
            Context context = act.getApplicationContext();
            if (context == null) {
                context = act;
            }
            // The review flow is requested here; AdsTaskHandler launches it when the request
            // succeeds. Without the Play Store the request fails and its failure path runs.
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            reviewManager.requestReviewFlow().addOnCompleteListener(new AdsTaskHandler(reviewManager, act));
        } else if (act.pendingCode == 1) {
            dialog.dismiss();
            // The feedback dialog can't be cancelled by back or an outside touch, so it closes
            // only through its two buttons.
            Dialog addDialog = new Dialog(act, R.style.UserDialog);
            addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addDialog.setCanceledOnTouchOutside(false);
            addDialog.setCancelable(false);
            addDialog.setContentView(R.layout.dialog_feedback);
            Window window = addDialog.getWindow();
            // A transparent window background lets the layout's own background show in place of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View btnNo = addDialog.findViewById(R.id.txt_notnow);
            TextView txtNotnow = (TextView) btnNo;
            View btnSubmit = addDialog.findViewById(R.id.txt_submit);
            TextView txtSubmit = (TextView) btnSubmit;
            View editText = addDialog.findViewById(R.id.edit_views);
            EditText editText2 = (EditText) editText;
            // The watcher is given the submit button so it can change that button's look as the
            // text changes.
            editText2.addTextChangedListener(new TextColorWatcher(txtSubmit, act));
            txtNotnow.setOnClickListener(new DialogClickListener(act, addDialog));
            txtSubmit.setOnClickListener(new FeedbackSubmitListener(editText2, act, addDialog));
            addDialog.show();
        }
    }
}
