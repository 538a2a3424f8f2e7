// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package app.result;

import java.util.ArrayList;
import java.util.List;

/** Rows read back from the event store. */
public class Result {
    public final List<Object> rows;

    Result(List<Object> rows) {
        this.rows = rows;
    }

    public static class Builder {
        public final List<Object> rows = new ArrayList<>();

        public Result build() {
            return new Result(rows);
        }
    }
}
