package editor;

// Where the catalogue, background, sticker and download hosts that the code names are reached. By default
// the URL stays as written; the system property "catalogue.server" (e.g. http://127.0.0.1:8765) points them
// at another server (the stand-in in stubs/server), keeping the path.
public final class CatalogueHost {
    private static final String[] HOSTS = {"frames.example", "assets-host.example", "assets.example"};

    private CatalogueHost() {
    }

    public static String url(String url) {
        String base = System.getProperty("catalogue.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        for (String host : HOSTS) {
            for (String prefix : new String[]{"https://" + host, "https://www." + host, "http://" + host, "http://www." + host}) {
                if (url.startsWith(prefix + "/") || url.equals(prefix)) {
                    return base + url.substring(prefix.length());
                }
            }
        }
        return url;
    }
}
