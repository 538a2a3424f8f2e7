/*
 * Handles every button on the settings screen, with each instance bound to one action code. Code 0
 * opens the language screen, 1 opens this app's store page, 2 shares an install link as plain
 * text, and 3 opens the privacy policy in a browser. Any other code acts as back.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads.AdManager;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.LanguageActivity;
import minonex.mensuit.photo.editor.activity.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;


    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Fixed per instance; the switch in onClick selects the button's behavior from it.
     */
    public final int action;

    @Override
    public final void onClick( View it) {
        switch (this.action) {
            case 0:
                // This is set before startActivity, so the value is already in place when the new
                // screen is created. The language screen reads this mode as minClickCount (10 =
                // opened by the first launch, where back leaves the app).
                AdManager.minClickCount = 1;
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                return;
            case 1: {
                // The package name is taken from the running app, so the link follows the
                // installed application id.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the history stack, while NEW_DOCUMENT
                // with MULTIPLE_TASK opens it as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app installed: open the store page in a browser
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                return;
            }
            case 2: {
                String packageName = activity.getPackageName();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The link is built from the same package name, so a shared message always points
                // at this app's listing.
                intent.putExtra(Intent.EXTRA_TEXT,
                        "I am using this wonderful " + activity.getResources().getText(R.string.app_name)
                        + " App... Install now! :- https://play.google.com/store/apps/details?id=" + packageName);
                intent.setType("text/plain");
                // This sends the intent directly rather than through a chooser, so the system
                // decides how a share target is picked.
                activity.startActivity(intent);
                return;
            }
            case 3:
                try {
                    // Every exception from opening the page is caught and printed, so having no
                    // browser leaves the settings screen as it was.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://appmaker.example/privacy-policy.html")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                // Any action other than 0 to 3 behaves like the system back button, going through
                // the dispatcher.
                activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }


}
