// Stand-in for the JSON reader of Google's crash-report library (not served here): reads objects
// into maps and arrays into report lists.
package reportjson;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import reportmodel.ReportList;

/**
 * Reads JSON generically: objects become insertion-ordered maps, and arrays become ReportLists of
 * whatever the given parser returns per element. Numbers always come back as doubles, and any
 * other scalar comes back as a string.
 */
public final class ReportJsonParser {
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    public static Object parseObject(JsonReader reader) throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            map.put(reader.nextName(), parseValue(reader));
        }
        reader.endObject();
        return map;
    }

    public static ReportList parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        List<Object> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            items.add(parser.parse(reader));
        }
        reader.endArray();
        return new ReportList(items);
    }

    private static Object parseValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return parseObject(reader);
            case BEGIN_ARRAY:
                return parseArray(reader, ReportJsonParser::parseValue);
            case NUMBER:
                return reader.nextDouble();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
