// Stand-in for the ad SDK's own servers (config, event and exchange hosts), which are ad services and
// are not rebuilt: a plain HTTP server on localhost that answers each app id's config as registered,
// keeps the events posted to it (answering each with the time it arrived, as the start event needs),
// and runs the exchange's auctions: the programmatic networks and the exchange's own demand
// ("marketplace") bid the prices set for them against the waterfall's winner, and the highest wins.
// It is also the offer wall's and the virtual currency server: the offer wall page of an app's user
// lists offers, completing one earns its coins, and a currency request gets the coins earned since
// the last one, signed with the app's security token.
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
    private final Map<String, String[]> offerWallApps = new ConcurrentHashMap<>();
    private final Map<String, Double> unpaidCoins = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger transactions = new java.util.concurrent.atomic.AtomicInteger();
    /** The auction requests the exchange got, as posted. */
    public final List<JSONObject> auctionRequests = new CopyOnWriteArrayList<>();

    public FairBidServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", this::config);
        server.createContext("/event", this::event);
        server.createContext("/auction", this::auction);
        server.createContext("/ofw", this::offerWall);
        server.createContext("/vcs", this::currency);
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

    /** An offer wall app: the token its currency answers are signed with, and its currency. */
    public void putOfferWallApp(String appId, String securityToken, String currencyId, String currencyName) {
        offerWallApps.put(appId, new String[]{securityToken, currencyId, currencyName});
    }

    /** A user completed an offer worth these coins. */
    public void reward(String appId, String userId, double coins) {
        unpaidCoins.merge(appId + "/" + userId, coins, Double::sum);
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

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new java.util.HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(java.net.URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** The offer wall page (/ofw) of an app's user, and an offer's completion (/ofw/complete). */
    private void offerWall(HttpExchange exchange) throws IOException {
        Map<String, String> values = query(exchange);
        String appId = values.get("appid");
        String userId = values.get("uid");
        if (appId == null || !offerWallApps.containsKey(appId) || userId == null) {
            respond(exchange, 400, "unknown app or user");
            return;
        }
        if (exchange.getRequestURI().getPath().endsWith("/complete")) {
            reward(appId, userId, Double.parseDouble(values.getOrDefault("coins", "0")));
            respond(exchange, 200, "<html><body>Offer completed</body></html>");
            return;
        }
        StringBuilder page = new StringBuilder("<html><body><h1>Offers</h1>");
        for (int coins : new int[]{10, 50, 100}) {
            page.append("<a href=\"/ofw/complete?appid=").append(appId).append("&uid=").append(userId)
                    .append("&coins=").append(coins).append("\">Earn ").append(coins).append(' ')
                    .append(offerWallApps.get(appId)[2]).append("</a><br>");
        }
        respond(exchange, 200, page.append("</body></html>").toString());
    }

    /** The coins a user earned since the last request, signed with the app's token. */
    private void currency(HttpExchange exchange) throws IOException {
        Map<String, String> values = query(exchange);
        String[] app = values.get("appid") == null ? null : offerWallApps.get(values.get("appid"));
        if (app == null || values.get("uid") == null) {
            respond(exchange, 400, "{\"code\":\"ERROR_INVALID_APPID\",\"message\":\"An invalid application id was given\"}");
            return;
        }
        String currencyId = values.getOrDefault("currency_id", app[1]);
        if (!currencyId.equals(app[1])) {
            respond(exchange, 400, "{\"code\":\"ERROR_INVALID_CURRENCY_ID\",\"message\":\"An invalid currency id was given\"}");
            return;
        }
        Double delta = unpaidCoins.remove(values.get("appid") + "/" + values.get("uid"));
        String body;
        try {
            body = new JSONObject()
                    .put("delta_of_coins", delta == null ? 0 : delta)
                    .put("latest_transaction_id", "t" + transactions.incrementAndGet())
                    .put("currency_id", currencyId)
                    .put("currency_name", app[2])
                    .put("is_default", !values.containsKey("currency_id"))
                    .toString();
        } catch (JSONException e) {
            respond(exchange, 500, "{}");
            return;
        }
        exchange.getResponseHeaders().put("X-Signature", Collections.singletonList(sha1(body + app[0])));
        respond(exchange, 200, body);
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
