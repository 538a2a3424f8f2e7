// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package app.cursor;

import android.database.Cursor;

import java.util.Map;

import app.result.Result;
import app.store.QueryRunner;

/** Reads every row's first column into the result. */
public class CursorReader {
    public final QueryRunner runner;
    public final Map map;
    public final Result.Builder builder;

    public CursorReader(QueryRunner runner, Map map, Result.Builder builder) {
        this.runner = runner;
        this.map = map;
        this.builder = builder;
    }

    public Object read(Cursor cursor) {
        while (cursor.moveToNext()) builder.rows.add(cursor.getString(0));
        return null;
    }
}
