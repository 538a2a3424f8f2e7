// Stand-in for the immutable list of Google's crash-report model (not served here).
package reportmodel;

import java.util.Collections;
import java.util.List;

public final class ReportList {
    public final List<Object> items;

    public ReportList(List<Object> items) {
        this.items = Collections.unmodifiableList(items);
    }
}
