/*
 * Handles the language screen's back and confirm buttons. Confirm sets a boolean flag through the
 * activity's SharedPreferences editor and then starts MainActivity. This listener does not finish
 * the language screen.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import minonex.mensuit.photo.editor.activity.LanguageActivity;
import minonex.mensuit.photo.editor.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final  class LanguageClickListener implements View.OnClickListener {
    // 0 = back button, anything else = confirm the language choice
    public final int mode;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity activity, int mode) {
        this.mode = mode;

        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        LanguageActivity activity;
        switch (mode) {
            case 0:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            default:
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences.Editor editor = activity.preferencesEditor;
                Intrinsics.checkNotNull(editor);
                // The "checkkk" key is set to true through the activity's shared editor, which
                // must already exist or checkNotNull throws.
                editor.putBoolean("checkkk", true);
                editor = activity.preferencesEditor;
                Intrinsics.checkNotNull(editor);
                // apply writes in the background. commit then writes synchronously, so the flag is
                // stored before MainActivity is started.
                editor.apply();

                editor = activity.preferencesEditor;
                Intrinsics.checkNotNull(editor);
                editor.commit();
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                break;
        }

    }
}
