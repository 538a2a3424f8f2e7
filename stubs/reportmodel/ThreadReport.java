// Stand-in for a thread of Google's crash-report model (not served here): name, importance, frames.
package reportmodel;

public final class ThreadReport {
    public final String name;
    public final Integer importance;
    public final ReportList frames;
    public final Object extra;

    public ThreadReport(String name, Integer importance, ReportList frames, Object extra) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
        this.extra = extra;
    }
}
