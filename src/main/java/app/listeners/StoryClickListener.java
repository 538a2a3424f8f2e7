package app.listeners;

import android.view.View;

import minonex.mensuit.photo.editor.activity.StoryActivity;

/**
 * Action 0 opens a story based on storyType. Any other action goes back.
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
            // The storyType codes map to launchStory out of order: "1"→1, "2"→3, "3"→4, "4"→5,
            // "5"→2. Any other value, including null, does nothing.
            if ("1".equals(activity.storyType)) {
                activity.launchStory(1);
            } else if ("2".equals(activity.storyType)) {
                activity.launchStory(3);
            } else if ("3".equals(activity.storyType)) {
                activity.launchStory(4);
            } else if ("4".equals(activity.storyType)) {
                activity.launchStory(5);
            } else if ("5".equals(activity.storyType)) {
                activity.launchStory(2);
            }
        } else {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

}
