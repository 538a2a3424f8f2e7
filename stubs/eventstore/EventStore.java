// Stand-in for the SQLite event store of Google's datatransport runtime (not served here): its
// cursor helper.
package eventstore;

import android.database.Cursor;

public final class EventStore {
    public interface Function {
        Object apply(Object input);
    }

    /** Runs the function on the cursor and closes the cursor afterwards. */
    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
