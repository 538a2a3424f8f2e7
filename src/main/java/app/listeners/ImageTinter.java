/*
 * Static helper that tints an image view with a colour resource read from the editor screen's
 * resources.
 */
package app.listeners;

import android.widget.ImageView;

import minonex.mensuit.photo.editor.activity.EditorStoryActivity;

public final class ImageTinter {

    public static void setTint(ImageView imageView, EditorStoryActivity context, int colorRes) {
        imageView.setColorFilter(context.getResources().getColor(colorRes));
    }
}
