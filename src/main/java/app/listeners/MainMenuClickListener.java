/*
 * Maps each main-menu button's action code to its behaviour. Code 0 finishes every activity in the
 * task, code 1 asks appUpdateManager to complete an update, and code 2 opens settings. Higher
 * codes set the static AdManager.pendingAdUnit label and then call openFeature. The feature
 * numbers don't match the action codes: action 3 opens feature 10 and action 5 opens feature 1.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ads.AdManager;
import minonex.mensuit.photo.editor.activity.MainActivity;
import minonex.mensuit.photo.editor.activity.SettingActivity;

/**
 * Click listeners for the main menu buttons in MainActivity.
 * Each instance handles one button using an action code.
 */
public final class MainMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        MainActivity act = activity;
        switch (action) {
            case 0: // exit
                act.finishAffinity();
                break;

            case 1:
                // appUpdateManager may be null, and then this tap does nothing.
                if (act.appUpdateManager != null) act.appUpdateManager.completeUpdate();
                break;

            case 2: // settings
                act.startActivity(new Intent(act, SettingActivity.class));
                break;

            case 3:
                // The label is written before openFeature runs, so openFeature sees the value for
                // this button.
                AdManager.pendingAdUnit = "MirrorPhoto";
                act.openFeature(10);
                break;

            case 4:
                AdManager.pendingAdUnit = "PhotoEdit";
                act.openFeature(11);
                break;

            case 5:
                AdManager.pendingAdUnit = "BikePhoto";
                act.openFeature(1);
                break;

            case 6:
                AdManager.pendingAdUnit = "PhotoEdit";
                act.openFeature(2);
                break;

            case 7:
                AdManager.pendingAdUnit = "Collage";
                act.openFeature(3);
                break;

            case 8:
                AdManager.pendingAdUnit = "ScrapBook";
                act.openFeature(4);
                break;

            case 9:
                AdManager.pendingAdUnit = "MirrorPhoto";
                act.openFeature(5);
                break;

            case 10:
                // This code leaves pendingAdUnit unchanged, so it keeps whatever label an earlier
                // tap set, or its initial value.
                act.openFeature(6);
                break;

            case 11:
                AdManager.pendingAdUnit = "BikePhoto";
                act.openFeature(7);
                break;

            case 12:
                AdManager.pendingAdUnit = "Collage";
                act.openFeature(8);
                break;

            default:
                // Code 13 and any unlisted value, including negatives, open feature 9.
                AdManager.pendingAdUnit = "ScrapBook";
                act.openFeature(9);
                break;
        }
    }
}
