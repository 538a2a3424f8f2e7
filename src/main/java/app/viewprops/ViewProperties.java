package app.viewprops;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Base of the accessibility view properties: each reads and writes one value of a View through
 * ViewCompat's public calls.
 */
public final class ViewProperties {

    public abstract static class Property {
        public final int id;
        public final Class type;
        public final int contentChangeType;
        public final int minimumSdk;

        public Property(int id, Class type, int minimumSdk) {
            this(id, type, 0, minimumSdk);
        }

        public Property(int id, Class type, int contentChangeType, int minimumSdk) {
            this.id = id;
            this.type = type;
            this.contentChangeType = contentChangeType;
            this.minimumSdk = minimumSdk;
        }

        public abstract Object getValue(View view);

        public abstract void setValue(View view, Object value);

        public abstract boolean isDifferent(Object a, Object b);

        /** Compares two Booleans with null meaning false. */
        public boolean booleansEqual(Boolean a, Boolean b) {
            return (a != null && a) == (b != null && b);
        }
    }

    /** The two Boolean properties (screen-reader focusable, heading) and the pane title. */
    public static final class Accessors {
        public static boolean isChecked(View view) {
            return ViewCompat.isScreenReaderFocusable(view);
        }

        public static void setChecked(View view, boolean value) {
            ViewCompat.setScreenReaderFocusable(view, value);
        }

        public static boolean isToggled(View view) {
            return ViewCompat.isAccessibilityHeading(view);
        }

        public static void setToggled(View view, boolean value) {
            ViewCompat.setAccessibilityHeading(view, value);
        }

        public static CharSequence getText(View view) {
            return ViewCompat.getAccessibilityPaneTitle(view);
        }

        public static void setText(View view, CharSequence value) {
            ViewCompat.setAccessibilityPaneTitle(view, value);
        }
    }
}
