/*
 * Tints an ImageView with a color resource, looked up through the given activity's resources, and
 * throws NullPointerException if the view is null.
 */
package app.listeners;

import android.widget.ImageView;

import minonex.mensuit.photo.editor.activity.EditorActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTintHelper {

    public static void setColorFilterFromRes(ImageView imageView, EditorActivity activity, int colorResId) {
        Intrinsics.checkNotNull(imageView);
        imageView.setColorFilter(activity.getResources().getColor(colorResId));
    }
}
