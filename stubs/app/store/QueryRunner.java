// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package app.store;

import android.database.Cursor;

import app.cursor.CursorReader;
import app.encoding.Encoding;

/** Event store queries. */
public class QueryRunner {
    public static final Encoding encoding = new Encoding("proto");

    /** Runs the reader over the cursor and closes it. */
    public static Object withCursor(Cursor cursor, CursorReader reader) {
        try {
            return reader.read(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface Callback {
        Object apply(Object param);
    }
}
