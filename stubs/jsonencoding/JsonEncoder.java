// Stand-in for the JSON encoder of Google's crash-report library (not served here); only its type is used.
package jsonencoding;

public final class JsonEncoder {
}
