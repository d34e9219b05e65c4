/*
 * Stand-in for the apps' settings and ads server (the maker's server can't be had): a small HTTP
 * server that answers every request by its path with the file of that path under a data folder
 * (stubs/java/server/data). The apps keep their own host names; the JVM's standard
 * http.proxyHost/http.proxyPort settings send their requests here.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SettingsServer {
    private final HttpServer http;

    private SettingsServer(HttpServer http) {
        this.http = http;
    }

    /** Serves the data folder on 127.0.0.1 (port 0 takes a free one) and points the JVM's HTTP proxy at it. */
    public static SettingsServer start(final File data, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            File file = new File(data, exchange.getRequestURI().getPath());
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : ("Not found: " + exchange.getRequestURI()).getBytes();
            exchange.getResponseHeaders().set("Content-Type", found ? type(file.getName()) : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        return new SettingsServer(http);
    }

    /** The data folder: the system property server.data, else the one in the source tree. */
    public static File dataFolder() {
        return new File(System.getProperty("server.data", "stubs/java/server/data"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static String type(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".html")) return "text/html";
        if (name.endsWith(".css")) return "text/css";
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        SettingsServer server = start(dataFolder(), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Settings server stand-in on 127.0.0.1:" + server.port() + " serving " + dataFolder());
    }
}
