// Stand-in for the library-version component of Google's Firebase common library (not served here).
package platforminfo;

public final class VersionComponent {
    public interface Extractor {
        String extract(Object context);
    }
}
