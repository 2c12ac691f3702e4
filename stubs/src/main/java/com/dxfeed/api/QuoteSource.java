// Stand-in for the dxFeed API: the connection of an endpoint to the stub server's quote table.
package com.dxfeed.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Polls {@code POST <base>/quotes} with the body {@code {"symbols":["AAPL","SPY",...]}} (the
 * symbols of all subscriptions of the feed), with {@code Authorization: Bearer <token>} when the
 * address carries {@code login=entitle:<token>}. The server answers a JSON object mapping each
 * symbol it knows to its flat quote record, e.g. {@code {"AAPL":{"bidPrice":189.5,...}}}; see
 * {@link EventMapper} for the record fields. Polls every interval, and at once when symbols are
 * added.
 */
final class QuoteSource {
    private static final Logger logger = LoggerFactory.getLogger(QuoteSource.class);
    private static final Gson GSON = new Gson();

    private final URI quotesUri;
    private final String token;
    private final long intervalMillis;
    private final DXFeed feed;
    private final BiConsumer<QuoteSource, Boolean> stateListener;
    private final HttpClient client;
    private final Thread thread;
    private final Object lock = new Object();
    private volatile boolean running = true;
    private boolean pollRequested;
    private Boolean answering;

    QuoteSource(String name, String address, long intervalMillis, DXFeed feed, BiConsumer<QuoteSource, Boolean> stateListener) {
        this.intervalMillis = intervalMillis;
        this.feed = feed;
        this.stateListener = stateListener;

        // "base[key=value,...]": the base is the server URL, the bracket holds login and proxy.
        String base = address.trim();
        Map<String, String> properties = new HashMap<>();
        int bracket = base.indexOf('[');
        if (bracket >= 0) {
            // A missing closing bracket is tolerated: "host:8089[login=entitle:T" still yields the
            // login.
            String inside = base.substring(bracket + 1, base.endsWith("]") ? base.length() - 1 : base.length());
            base = base.substring(0, bracket).trim();
            for (String pair : inside.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) properties.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        if (!base.contains("://")) base = "http://" + base;
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        this.quotesUri = URI.create(base + "/quotes");

        String login = properties.get("login");
        // A login without the entitle: prefix is sent whole as the bearer token.
        this.token = null == login ? null : login.startsWith("entitle:") ? login.substring("entitle:".length()) : login;

        HttpClient.Builder builder = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5));
        String proxyHost = properties.get("proxyHost");
        if (null != proxyHost && !proxyHost.isEmpty()) {
            // The port defaults to 80; a non-numeric one throws NumberFormatException out of
            // DXEndpoint.connect.
            int proxyPort = Integer.parseInt(properties.getOrDefault("proxyPort", "80"));
            builder.proxy(ProxySelector.of(new InetSocketAddress(proxyHost, proxyPort)));
        }
        this.client = builder.build();
        this.thread = new Thread(this::run, "dxfeed-" + name + "-quotes");
        this.thread.setDaemon(true);
    }

    void start() {
        thread.start();
    }

    void stop() {
        running = false;
        thread.interrupt();
    }

    void requestPoll() {
        synchronized (lock) {
            pollRequested = true;
            lock.notifyAll();
        }
    }

    private void run() {
        while (running) {
            poll();
            synchronized (lock) {
                try {
                    // The flag is cleared after waking, so several requests during one poll cause
                    // one extra poll; stop's interrupt ends either this wait or a send.
                    if (!pollRequested && running) lock.wait(intervalMillis);
                } catch (InterruptedException e) {
                    return;
                }
                pollRequested = false;
            }
        }
    }

    private void poll() {
        JsonObject body = new JsonObject();
        JsonArray symbols = new JsonArray();
        feed.getSymbols().forEach(symbols::add);
        body.add("symbols", symbols);
        HttpRequest.Builder request = HttpRequest.newBuilder(quotesUri)
                .timeout(Duration.ofSeconds(10))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(GSON.toJson(body), StandardCharsets.UTF_8));
        if (null != token) request.header("Authorization", "Bearer " + token);
        Map<String, JsonObject> records = new HashMap<>();
        try {
            HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            // A non-2xx status or any failure delivers nothing, so subscribers keep their last
            // events until the server answers again.
            if (response.statusCode() / 100 != 2) {
                answered(false, "HTTP " + response.statusCode());
                return;
            }
            JsonElement json = JsonParser.parseString(response.body());
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    if (entry.getValue().isJsonObject()) records.put(entry.getKey(), entry.getValue().getAsJsonObject());
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        } catch (Exception e) {
            answered(false, e.toString());
            return;
        }
        // A source stopped during the request delivers nothing to the feed.
        if (!running) return;
        answered(true, null);
        feed.process(records);
    }

    /** Reports a change between answering and not answering once, not on every poll. */
    private void answered(boolean ok, String failure) {
        if (!running || Boolean.valueOf(ok).equals(answering)) return;
        answering = ok;
        if (ok) {
            logger.info("Quote table at {} answers", quotesUri);
        } else {
            logger.warn("Quote table at {} does not answer: {}", quotesUri, failure);
        }
        stateListener.accept(this, ok);
    }
}
