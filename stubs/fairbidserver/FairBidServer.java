// Stand-in for the ad SDK's own servers (config and event hosts), which are ad services and are not
// rebuilt: a plain HTTP server on localhost that answers each app id's config as registered and keeps
// the events posted to it (answering each with the time it arrived, as the start event needs).
package fairbidserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FairBidServer {

    private final HttpServer server;
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    public final List<String> events = new CopyOnWriteArrayList<>();

    public FairBidServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", this::config);
        server.createContext("/event", this::event);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The config the server answers for this app id. */
    public void putConfig(String appId, String configJson) {
        configs.put(appId, configJson);
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String appId = query != null && query.startsWith("app_id=") ? query.substring(7) : "";
        String config = configs.get(appId);
        respond(exchange, config == null ? 404 : 200, config == null ? "{\"error\":\"unknown app\"}" : config);
    }

    private void event(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            events.add(out.toString(StandardCharsets.UTF_8));
        }
        // The start event's answer carries the time the server saw the SDK start.
        respond(exchange, 200, "{\"init_timestamp\":" + System.currentTimeMillis() + "}");
    }

    private static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
