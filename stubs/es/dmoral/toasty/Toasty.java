// Stand-in for Toasty (es.dmoral.toasty): custom(...) returns a real Toast with the text, the optional icon on its
// left, the tint as its background and the given text colour.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = Toast.makeText(context, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(textColor);
        view.setPadding(32, 24, 32, 24);
        view.setCompoundDrawablePadding(16);
        if (withIcon && icon != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        if (shouldTint) {
            view.setBackgroundColor(tintColor);
        }
        toast.setView(view);
        return toast;
    }
}
