package app.listeners;

import android.view.View;

import minonex.mensuit.photo.editor.activity.StoryActivity;

/**
 * Action 0 opens a story based on the activity's value. Any other action goes back.
 */
public final class StoryClickListener implements View.OnClickListener {
    public final StoryActivity activity;

    public StoryClickListener(StoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final int action;

    @Override
    public final void onClick(View it) {
        int type = this.action;
        if (type == 0) {
            // The value codes map to openStoryFeature out of order: "1"→1, "2"→3, "3"→4, "4"→5,
            // "5"→2. Any other value, including null, does nothing.
            if ("1".equals(activity.value)) {
                activity.openStoryFeature(1);
            } else if ("2".equals(activity.value)) {
                activity.openStoryFeature(3);
            } else if ("3".equals(activity.value)) {
                activity.openStoryFeature(4);
            } else if ("4".equals(activity.value)) {
                activity.openStoryFeature(5);
            } else if ("5".equals(activity.value)) {
                activity.openStoryFeature(2);
            }
        } else {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

}
