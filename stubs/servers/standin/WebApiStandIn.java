/*
 * Stand-in for the SDK's web server (WebApiClient's API host and report host), which can't be had
 * here. JDK only. api/request.v2.php and api/renew.php are the licence server: they always refuse.
 * api/update.php answers the version, url and text that this stand-in was started with.
 * api/<package>/reportException stores the uploaded file in the folder given to it.
 *
 * Run: java stubs/servers/standin/WebApiStandIn.java PORT REPORT_DIR VERSION URL TEXT
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class WebApiStandIn {

    private final HttpServer server;

    public WebApiStandIn(int port, Path reportDir, String version, String url, String text) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String reply;
            if (path.equals("/api/request.v2.php") || path.equals("/api/renew.php")) {
                reply = "{\"status\":\"error\",\"message\":\"key refused\"}";
            } else if (path.equals("/api/update.php")) {
                reply = "{\"status\":\"success\",\"message\":\"\",\"result\":{\"version\":" + quote(version)
                        + ",\"url\":" + quote(url) + ",\"update_content\":" + quote(text) + ",\"force_update\":0}}";
            } else if (path.endsWith("/reportException")) {
                storeUpload(exchange, body, reportDir);
                reply = "{\"status\":\"success\",\"message\":\"stored\"}";
            } else {
                reply(exchange, 404, "{\"status\":\"error\",\"message\":\"not found\"}");
                return;
            }
            reply(exchange, 200, reply);
        });
    }

    public WebApiStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Writes the multipart part named "file" to reportDir under its file name. */
    private static void storeUpload(HttpExchange exchange, byte[] body, Path reportDir) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) {
                continue;
            }
            String headers = part.substring(0, head);
            int name = headers.indexOf("filename=\"") + 10;
            String fileName = Paths.get(headers.substring(name, headers.indexOf('"', name))).getFileName().toString();
            String content = part.substring(head + 4, part.length() - 2);
            Files.createDirectories(reportDir);
            Files.write(reportDir.resolve(fileName), content.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static void reply(HttpExchange exchange, int code, String reply) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        new WebApiStandIn(Integer.parseInt(args[0]), Paths.get(args[1]), args[2], args[3], args[4]).start();
        System.out.println("web API stand-in on 127.0.0.1:" + args[0]);
    }
}
