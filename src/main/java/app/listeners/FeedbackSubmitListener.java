/*
 * Checks and records the text typed into the feedback dialog. An empty field only shows a prompt
 * toast and leaves the dialog open. Any other text stores a true "Feedback" flag through the
 * activity's shared preferences editor, confirms with a toast and dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.MainActivity;

/**
 * Submit button listener for the feedback dialog in MainActivity.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {

    public final EditText editText;
    public final MainActivity activity;
    public final Dialog dialog;

    public FeedbackSubmitListener(EditText editText, MainActivity activity, Dialog dialog) {
        this.editText = editText;
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {
        EditText edit = editText;
        MainActivity act = activity;
        Dialog dlg = dialog;

        // Only emptiness is checked, so whitespace-only text is accepted; the typed text itself is
        // never stored, only the flag.
        if (edit.getText().length() == 0) {
            Toast.makeText(act,
                    act.getResources().getString(R.string.comment),
                    Toast.LENGTH_SHORT).show();
        } else {
            act.prefsEditor.putBoolean("Feedback", true);
            act.prefsEditor.apply();
            act.prefsEditor.commit();
            Toast.makeText(act,
                    act.getResources().getString(R.string.feedback),
                    Toast.LENGTH_SHORT).show();
            dlg.dismiss();
        }
    }
}
