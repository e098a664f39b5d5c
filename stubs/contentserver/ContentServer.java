package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's content server and its asset host, which do not exist: it serves the
 * files of a data folder under the paths that ApiCalls names, on this machine. In text files
 * ("*.txt", "*.json") "{{base}}" becomes the server's own address, so the data can link to its
 * images. The templates POST returns the templates of the category that the form's categoryid
 * names: the file appstudio/nameart/templates/<categoryid>.txt.
 *
 * Run: java stubs/contentserver/ContentServer.java stubs/content 8080
 * and start the app with -Dnameart.server=http://127.0.0.1:8080/
 * -Dnameart.assets=http://127.0.0.1:8080/
 */
public class ContentServer {

    static final String TEMPLATES_PATH = "/appstudio/nameart/templates";
    private final HttpServer server;
    private final Path dataFolder;

    public ContentServer(Path dataFolder, int port) throws IOException {
        this.dataFolder = dataFolder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ContentServer.this.handle(exchange);
            }
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && path.equals(TEMPLATES_PATH)) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            path = TEMPLATES_PATH + "/" + formValue(form, "categoryid") + ".txt";
        } else if (!method.equals("GET")) {
            send(exchange, 405, "Method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = dataFolder.resolve(path.substring(1)).normalize();
        if (!file.startsWith(dataFolder) || !Files.isRegularFile(file)) {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, read(file));
    }

    private byte[] read(Path file) throws IOException {
        byte[] bytes = Files.readAllBytes(file);
        String name = file.getFileName().toString();
        if (name.endsWith(".txt") || name.endsWith(".json")) {
            return new String(bytes, StandardCharsets.UTF_8).replace("{{base}}", getBaseUrl())
                    .getBytes(StandardCharsets.UTF_8);
        }
        return bytes;
    }

    private static String formValue(String form, String key) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(key)) {
                return parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at " + server.getBaseUrl());
    }
}
