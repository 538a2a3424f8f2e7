package app.viewprops;

import android.view.View;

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
}
