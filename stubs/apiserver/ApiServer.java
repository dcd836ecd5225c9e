/*
 * Stand-in for the promo/ads API server that the app's tasks call (not reachable here).
 * A small JDK HTTP server: each request is answered with the JSON file named after the last
 * segment of its path, taken from a data folder (apiAdsExit.php -> apiAdsExit.json).
 * Runs and tests reach it through the JVM's http.proxyHost/http.proxyPort settings.
 */
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ApiServer {
    public static final File DEFAULT_DATA = new File("stubs/apiserver/data");

    private final HttpServer server;

    public ApiServer(final File dataDir, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            File file = new File(dataDir, (dot < 0 ? name : name.substring(0, dot)) + ".json");
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Points this JVM's HTTP connections at the server. */
    public ApiServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File data = args.length > 0 ? new File(args[0]) : DEFAULT_DATA;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        new ApiServer(data, port).start();
        System.out.println("API stand-in on 127.0.0.1:" + port + " serving " + data);
    }
}
