// Stand-in for the ad SDK's own servers (config, event and exchange hosts), which are ad services and
// are not rebuilt: a plain HTTP server on localhost that answers each app id's config as registered,
// keeps the events posted to it (answering each with the time it arrived, as the start event needs),
// and runs the exchange's auctions: the programmatic networks and the exchange's own demand
// ("marketplace") bid the prices set for them against the waterfall's winner, and the highest wins.
package fairbidserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FairBidServer {

    private final HttpServer server;
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    public final List<String> events = new CopyOnWriteArrayList<>();
    private final Map<String, Double> bidPrices = new ConcurrentHashMap<>();
    /** The auction requests the exchange got, as posted. */
    public final List<JSONObject> auctionRequests = new CopyOnWriteArrayList<>();

    public FairBidServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", this::config);
        server.createContext("/event", this::event);
        server.createContext("/auction", this::auction);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The config the server answers for this app id. */
    public void putConfig(String appId, String configJson) {
        configs.put(appId, configJson);
    }

    /**
     * What a programmatic network (its pmn id) or the exchange's own demand ("marketplace") bids in
     * the exchange's auctions; no price, no bid.
     */
    public void setBidPrice(String pmnId, double price) {
        bidPrices.put(pmnId, price);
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

    /**
     * An auction: the waterfall's winner (its pricing value) against the programmatic bids and the
     * exchange's own. A programmatic winner is answered as such (ad type 11) with its markup, the
     * exchange's own ad (ad type 15) with its markup, a waterfall winner as a traditional fill (ad
     * type 14); without any there is no fill (204).
     */
    private void auction(HttpExchange exchange) throws IOException {
        JSONObject request;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            request = new JSONObject(out.toString(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            respond(exchange, 400, "{\"error\":\"bad request\"}");
            return;
        }
        auctionRequests.add(request);
        JSONObject data = request.optJSONObject("mediation_auction_data");
        JSONArray mediationBids = data != null ? data.optJSONArray("mediation_bids") : null;
        JSONArray programmaticBids = data != null ? data.optJSONArray("pmn_bids") : null;
        double waterfallPrice = -1;
        for (int i = 0; mediationBids != null && i < mediationBids.length(); i++) {
            JSONObject bid = mediationBids.optJSONObject(i);
            if (bid.optBoolean("winner")) {
                waterfallPrice = bid.optJSONObject("instance_data").optDouble("pricing_value", 0);
            }
        }
        JSONObject best = null;
        double bestPrice = -1;
        for (int i = 0; programmaticBids != null && i < programmaticBids.length(); i++) {
            JSONObject bid = programmaticBids.optJSONObject(i);
            Double price = bidPrices.get(bid.optString("pmn_id"));
            if (price != null && price > bestPrice) {
                best = bid;
                bestPrice = price;
            }
        }
        Double exchangePrice = bidPrices.get("marketplace");
        try {
            if (exchangePrice != null && exchangePrice > bestPrice && exchangePrice > waterfallPrice) {
                JSONObject answer = new JSONObject()
                        .put("ad", new JSONObject().put("markup", "<div>exchange ad " + UUID.randomUUID() + "</div>"))
                        .put("auction", new JSONObject().put("pricing_value", exchangePrice));
                respond(exchange, 200, "15", answer.toString());
            } else if (best != null && bestPrice > waterfallPrice) {
                JSONObject markup = new JSONObject()
                        .put("id", UUID.randomUUID().toString())
                        .put("ext_data", best.optString("pmn_placement"));
                JSONObject answer = new JSONObject()
                        .put("pmn", new JSONObject().put("id", best.optString("pmn_id")))
                        .put("ad", new JSONObject().put("markup", markup.toString()))
                        .put("auction", new JSONObject().put("pricing_value", bestPrice));
                respond(exchange, 200, "11", answer.toString());
            } else if (waterfallPrice >= 0) {
                JSONObject answer = new JSONObject()
                        .put("auction", new JSONObject().put("pricing_value", waterfallPrice));
                respond(exchange, 200, "14", answer.toString());
            } else {
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
        } catch (JSONException e) {
            respond(exchange, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    private static void respond(HttpExchange exchange, int code, String adType, String body) throws IOException {
        exchange.getResponseHeaders().put("X-IA-Ad-Type", Collections.singletonList(adType));
        respond(exchange, code, body);
    }
}
