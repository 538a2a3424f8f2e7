/*
 * Back button handler for the erase screen: it closes the option panels, hides the edit preview,
 * then runs the activity's normal back handling.
 */
package app.listeners;

import android.view.View;

import minonex.mensuit.photo.editor.activity.EraseActivity_Bike;

/** @noinspection ClassCanBeRecord*/
public class EraseBackClickListener implements View.OnClickListener {

    public EraseBackClickListener(EraseActivity_Bike activity) {
        this.activity = activity;
    }

    public final EraseActivity_Bike activity;


    @Override
    public void onClick(View v) {
        EraseActivity_Bike activity = this.activity;
        activity.hideOptionPanels();
        this.activity.editViewPreview.setVisibility(View.GONE);
        // Back handling runs last, so the panels and preview are already hidden whatever it does
        // next.
        this.activity.onBackPressed();
    }
}
