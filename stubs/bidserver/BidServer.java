// Stand-in for the ad networks' real-time bidding servers (AdColony, Vungle, myTarget), which are ad
// services and are not rebuilt: a plain HTTP server on localhost that answers an OpenRTB bid request
// with the price set for its placement (tagid), at least the request's floor, or no bid (204), and
// keeps the requests and the win and loss notices it gets. The SDK's cas.bid.endpoint setting points
// the bid requests at it.
package bidserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BidServer {

    private final HttpServer server;
    private final Map<String, Double> prices = new ConcurrentHashMap<>();
    public final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    public final List<String> notices = new CopyOnWriteArrayList<>();

    public BidServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The price (cpm) bid for a placement; a placement without one gets no bid. */
    public void setPrice(String tagId, double price) {
        prices.put(tagId, price);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/notice/")) {
            notices.add(path.substring(8) + "?" + exchange.getRequestURI().getQuery());
            respond(exchange, 200, "");
            return;
        }
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            JSONObject request = new JSONObject(out.toString(StandardCharsets.UTF_8));
            requests.add(request);
            JSONObject imp = request.getJSONArray("imp").getJSONObject(0);
            Double price = prices.get(imp.optString("tagid"));
            if (price == null) {
                respond(exchange, 204, "");
                return;
            }
            double bidPrice = Math.max(price, imp.optDouble("bidfloor", 0.0));
            String bidId = UUID.randomUUID().toString();
            String notice = url() + "/notice/%s?bid=" + bidId;
            JSONObject bid = new JSONObject()
                    .put("id", bidId)
                    .put("impid", imp.optString("id"))
                    .put("price", bidPrice)
                    .put("adid", bidId)
                    .put("adm", "<ad id=\"" + bidId + "\"/>")
                    .put("nurl", String.format(notice, "win") + "&price=${AUCTION_PRICE}")
                    .put("burl", String.format(notice, "bill") + "&price=${AUCTION_PRICE}")
                    .put("lurl", String.format(notice, "loss") + "&reason=${AUCTION_LOSS}");
            JSONObject response = new JSONObject()
                    .put("id", request.optString("id"))
                    .put("seatbid", new org.json.JSONArray().put(new JSONObject()
                            .put("bid", new org.json.JSONArray().put(bid))));
            respond(exchange, 200, response.toString());
        } catch (Exception e) {
            respond(exchange, 400, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    private static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, code == 204 ? -1 : bytes.length);
        if (code != 204) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            exchange.close();
        }
    }
}
