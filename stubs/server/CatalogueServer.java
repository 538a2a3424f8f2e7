// Stand-in for the catalogue, background, sticker and download servers that the app names (frames.example,
// assets-host.example, assets.example): a plain static file server on 127.0.0.1 serving stubs/server/files/ by
// path. Start it with `java stubs/server/CatalogueServer.java [port]` and run the app with
// -Dcatalogue.server=http://127.0.0.1:<port> (read by editor.CatalogueHost); tests start it in-process.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CatalogueServer {
    private final HttpServer http;

    private CatalogueServer(HttpServer http) {
        this.http = http;
    }

    /** Serves {@code root} on 127.0.0.1:{@code port} (0 picks a free port). */
    public static CatalogueServer start(Path root, int port) throws IOException {
        Path base = root.toAbsolutePath().normalize();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> serve(base, exchange));
        http.start();
        return new CatalogueServer(http);
    }

    public static CatalogueServer start(int port) throws IOException {
        return start(Paths.get("stubs", "server", "files"), port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static void serve(Path base, HttpExchange exchange) throws IOException {
        Path file = base.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(base) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        String name = file.getFileName().toString();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        CatalogueServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Catalogue server on " + server.baseUrl());
    }
}
