// Stand-in for the shared parser callbacks of Google's crash-report library (not served here).
package sdk;

import reportjson.ReportJsonParser;

public final class SharedCallbacks {
    /** Reads one stack frame object. */
    public static final ReportJsonParser.ObjectParser framesParser = ReportJsonParser::parseObject;
}
