// Part of the stand-in brokerage server (stubs/): the HTTP calls of the program's client code.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the REST calls under the API base address in the envelope the program's parsers read:
 * {"data": {...}} or {"data": {"items": [...]}} (with "pagination" beside "data" for paged lists),
 * and {"error": {"code", "message"}} with a 4xx status. Path segments arrive URL-encoded, one
 * encoded part per segment. The session token comes in the Authorization header as it is.
 * Besides the API: POST quotes (the market-data stand-in's poll), GET updates/* (the launcher's
 * manifest), admin/* (changes from outside), web/* (a plain page for the embedded web views),
 * tastylive/streams (the live video player page's streams) and tastylive/live/* (the live stream the
 * server ships: an HLS playlist and its segments), follow/* (the follow feed's REST API,
 * whose answers carry no "data" envelope), refinitiv/news/* (news headlines and stories).
 */
final class ApiHandler implements HttpHandler {
    private final BrokerState state;
    private final String baseUrl;
    private final boolean quiet;
    private volatile boolean fxOnboardingIncomplete;

    ApiHandler(BrokerState state, String baseUrl, boolean quiet) {
        this.state = state;
        this.baseUrl = baseUrl;
        this.quiet = quiet;
    }

    /** What a request brings: method, decoded path segments, query and body. */
    private static final class Call {
        final HttpExchange exchange;
        final String method;
        final List<String> path = new ArrayList<>();
        final Map<String, List<String>> query;
        final String body;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) {
                    path.add(URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8));
                }
            }
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        String segment(int index) {
            return index < path.size() ? path.get(index) : null;
        }

        boolean is(String method, String... segments) {
            if (!this.method.equals(method) || path.size() != segments.length) {
                return false;
            }
            for (int i = 0; i < segments.length; i++) {
                if (!"*".equals(segments[i]) && !segments[i].equals(path.get(i))) {
                    return false;
                }
            }
            return true;
        }

        /** The last value of a query parameter (a next-page call may repeat page-offset). */
        String param(String name) {
            List<String> values = query.get(name);
            return null == values || values.isEmpty() ? null : values.get(values.size() - 1);
        }

        List<String> params(String name) {
            return query.getOrDefault(name, List.of());
        }

        /** A JSON body, or a form body (not starting with "{") read as flat strings. */
        Map<String, Object> bodyObject() {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (null != contentType && contentType.startsWith("application/x-www-form-urlencoded") && !body.trim().startsWith("{")) {
                Map<String, Object> form = new LinkedHashMap<>();
                for (Map.Entry<String, List<String>> entry : parseForm(body).entrySet()) {
                    form.put(entry.getKey(), entry.getValue().get(entry.getValue().size() - 1));
                }
                return form;
            }
            try {
                return Json.parseObject(body);
            } catch (IllegalArgumentException e) {
                throw new BrokerState.ApiError(400, "invalid_json", e.getMessage());
            }
        }

        String authorization() {
            return exchange.getRequestHeaders().getFirst("Authorization");
        }
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (null == raw || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return result;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status;
        try {
            Call call = new Call(exchange);
            status = route(call);
        } catch (BrokerState.ApiError e) {
            status = e.status;
            send(exchange, e.status, Json.obj("error", Json.obj("code", e.code, "message", e.getMessage())));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            send(exchange, 500, Json.obj("error", Json.obj("code", "internal_error", "message", String.valueOf(e))));
        } finally {
            exchange.close();
        }
        if (!quiet) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
    }

    private int route(Call call) throws IOException {
        String first = call.segment(0);
        if (null == first) {
            // the address of the internetCheckUrl setting's probe (HEAD) as well
            return sendData(call, 200, Json.obj("server", "stand-in brokerage", "version", state.getAppVersion()));
        }
        switch (first) {
            case "admin":
                return admin(call);
            case "quotes":
                return quotes(call);
            case "updates":
                if ("GET".equals(call.method)) {
                    return send(call.exchange, 200, Json.obj("appVersion", state.getAppVersion()));
                }
                break;
            case "web":
                return webPage(call);
            case "analytics":
                return send(call.exchange, 200, Json.obj());
            case "password":
            case "confirmation":
                if ("POST".equals(call.method)) {
                    // Both addresses are answered with an empty object and change nothing here,
                    // and the body is never read, whereas the brokerage's service acts on these
                    // requests by sending the customer mail.
                    return send(call.exchange, 200, Json.obj());
                }
                break;
            case "sessions":
                return sessions(call);
            case "device-challenges":
                return deviceChallenges(call);
            case "symbols":
                return symbols(call);
            case "marketing":
                // the sign-in screen asks before anyone signed in
                if (call.is("GET", first, "art-cards")) {
                    return sendItems(call, state.artCards());
                }
                break;
            case "tastylive":
                if (call.is("GET", first, "streams")) {
                    // the player page runs from a file: address and reads this with XMLHttpRequest
                    call.exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
                    Map<String, Object> streams = state.tastyliveStreams();
                    for (Map.Entry<String, Object> entry : streams.entrySet()) {
                        // a stream the server serves itself is named by its path
                        String value = String.valueOf(entry.getValue());
                        if (entry.getKey().startsWith("live_") && value.startsWith("tastylive/")) {
                            entry.setValue(baseUrl + "/" + value);
                        }
                    }
                    return send(call.exchange, 200, Json.obj("streams", streams));
                }
                if (call.is("GET", first, "live", "*")) {
                    return liveMedia(call, call.segment(2));
                }
                break;
            default:
                break;
        }
        state.requireSession(call.authorization());
        return api(call);
    }

    private int sessions(Call call) throws IOException {
        if (call.is("POST", "sessions")) {
            Map<String, Object> form = call.bodyObject();
            return sendData(call, 201, state.login(Json.str(form, "login"), Json.str(form, "password"),
                    call.exchange.getRequestHeaders().getFirst("X-One-Time-Password")));
        }
        if (call.is("POST", "sessions", "validate")) {
            return sendData(call, 201, state.validate(call.authorization()));
        }
        if (call.is("DELETE", "sessions")) {
            state.logout(call.authorization());
            call.exchange.sendResponseHeaders(204, -1);
            return 204;
        }
        throw notFound(call);
    }

    /** The device challenge of a sign-in (no session yet): start, security answer, code, new code, cancel. */
    private int deviceChallenges(Call call) throws IOException {
        String id = call.segment(1);
        if (call.is("POST", "device-challenges")) {
            Map<String, Object> form = call.bodyObject();
            return sendData(call, 201, state.startDeviceChallenge(Json.str(form, "login"), Json.str(form, "password"),
                    call.exchange.getRequestHeaders().getFirst("User-Agent")));
        }
        if (call.is("POST", "device-challenges", "*", "security-answer")) {
            return sendData(call, 201, state.answerSecurityQuestion(id, Json.str(call.bodyObject(), "answer")));
        }
        if (call.is("POST", "device-challenges", "*", "otp")) {
            return sendData(call, 201, state.checkDeviceChallengeCode(id, Json.str(call.bodyObject(), "code")));
        }
        if (call.is("POST", "device-challenges", "*", "otp-resend")) {
            return sendData(call, 201, state.resendDeviceChallengeCode(id));
        }
        if (call.is("DELETE", "device-challenges", "*")) {
            return sendData(call, 200, state.cancelDeviceChallenge(id));
        }
        throw notFound(call);
    }

    private int api(Call call) throws IOException {
        String first = call.segment(0);
        switch (first) {
            case "quote-streamer-tokens":
                if (call.is("GET", first)) {
                    return sendData(call, 200, state.quoteStreamerToken(baseUrl));
                }
                break;
            case "customers":
                return customers(call);
            case "accounts":
                return accounts(call);
            case "watchlists":
                return watchlists(call);
            case "public-watchlists":
                if (call.is("GET", first)) {
                    return sendItems(call, state.publicWatchlists());
                }
                if (call.is("GET", first, "*")) {
                    for (Object watchlist : state.publicWatchlists()) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> map = (Map<String, Object>) watchlist;
                        if (call.segment(1).equals(map.get("name"))) {
                            return sendData(call, 200, map);
                        }
                    }
                }
                break;
            case "pairs-watchlists":
                if (call.is("GET", first)) {
                    // The list is always empty here, where the brokerage's service returns its
                    // pairs watchlists.
                    return sendItems(call, List.of());
                }
                break;
            case "preferences":
                if (call.is("GET", first, "*")) {
                    Map<String, Object> document = state.preferences(call.segment(1));
                    return null == document ? send(call.exchange, 200, Json.obj()) : sendData(call, 200, document);
                }
                if (call.is("PATCH", first, "*") || call.is("PUT", first, "*")) {
                    return sendData(call, 200, state.patchPreferences(call.segment(1), call.bodyObject()));
                }
                break;
            case "regional-behaviors":
                if (call.is("GET", first, "*")) {
                    return sendData(call, 200, Json.obj("regulatory-domain", call.segment(1),
                            "platform-configuration-flags", List.of(), "trade-permissions", List.of()));
                }
                break;
            case "instruments":
                if (call.is("GET", first, "bonds", "*")) {
                    return sendData(call, 200, state.bond(call.segment(2)));
                }
                if (call.is("GET", first, "cryptocurrencies")) {
                    return sendItems(call, state.cryptocurrencies());
                }
                if (call.is("GET", first, "futures") && !state.futures().isEmpty()) {
                    return sendItems(call, state.futures());
                }
                if (call.is("GET", first, "futures")) {
                    return sendItems(call, List.of());
                }
                if (call.is("GET", first, "future-option-products")) {
                    // Always an empty page here, where the brokerage's service lists its futures
                    // option products.
                    return sendPage(call, List.of());
                }
                if (call.is("GET", first, "equities", "*")) {
                    return sendData(call, 200, state.equity(call.segment(2)));
                }
                break;
            case "option-chains":
                if (call.is("GET", first, "*", "nested")) {
                    return sendData(call, 200, state.optionChain(call.segment(1)));
                }
                break;
            case "futures-option-chains":
                if (call.is("GET", first, "*", "nested")) {
                    return sendData(call, 200, state.futuresOptionChain(call.segment(1)));
                }
                break;
            case "market-metrics":
                if (call.is("GET", first)) {
                    String symbols = call.param("symbols");
                    return sendItems(call, state.marketMetrics(null == symbols ? List.of() : Arrays.asList(symbols.split(","))));
                }
                break;
            case "quote-alerts":
                if (call.is("GET", first)) {
                    return sendItems(call, state.quoteAlerts());
                }
                if (call.is("POST", first)) {
                    return sendData(call, 201, state.createQuoteAlert(call.bodyObject()));
                }
                if (call.is("DELETE", first, "*")) {
                    state.deleteQuoteAlert(call.segment(1));
                    return sendData(call, 200, Json.obj("alert-external-id", call.segment(1)));
                }
                break;
            case "margin":
                if (call.is("POST", first, "accounts", "*", "dry-run")) {
                    return sendData(call, 201, state.marginDryRun(call.segment(2), call.bodyObject()));
                }
                if (call.is("GET", first, "accounts", "*", "requirements")) {
                    return sendData(call, 200, state.capitalRequirements(call.segment(2)));
                }
                break;
            case "market-data":
                if (call.is("GET", first, "nbbo") && null != call.param("symbol")) {
                    return sendData(call, 200, state.nbbo(call.param("symbol")));
                }
                break;
            case "order-chains":
                if (call.is("GET", first)) {
                    return sendPage(call, state.orderChains(call.params("account-numbers[]"), call.param("underlying-symbol"),
                            !"false".equals(call.param("include-winners")), !"false".equals(call.param("include-losers")),
                            !"false".equals(call.param("include-open")), !"false".equals(call.param("include-closed")),
                            time(call.param("start-at")), time(call.param("end-at"))));
                }
                break;
            case "settlement-prices":
                if (call.is("GET", first) && null != call.param("symbol")) {
                    return sendData(call, 200, state.settlementPrice(call.param("symbol")));
                }
                break;
            case "dxscripts":
                if (call.is("GET", first)) {
                    return sendItems(call, state.dxscripts());
                }
                break;
            case "follow":
                return follow(call);
            case "refinitiv":
                // the news provider's proxy: refinitiv/news/headlines/{symbol}, refinitiv/news/stories/{id}
                if (call.is("GET", first, "news", "headlines", "*")) {
                    return sendItems(call, state.newsHeadlines(call.segment(3)));
                }
                if (call.is("GET", first, "news", "stories", "*")) {
                    return sendData(call, 200, state.newsStory(call.segment(3)));
                }
                break;
            default:
                break;
        }
        throw notFound(call);
    }

    /** Symbol search (no session needed): symbols/search/{text} and symbols/info?symbols=A,B. */
    private int symbols(Call call) throws IOException {
        if (call.is("GET", "symbols", "search", "*")) {
            String text = call.segment(2);
            if (text.matches(".*%[0-9A-Fa-f]{2}.*")) {
                // the caller encodes the text before the path encodes it again
                text = URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
            }
            return sendItems(call, state.searchSymbols(text));
        }
        if (call.is("GET", "symbols", "info")) {
            String symbols = call.param("symbols");
            return sendItems(call, state.symbolInfo(null == symbols ? List.of() : Arrays.asList(symbols.split(","))));
        }
        throw notFound(call);
    }

    private int customers(Call call) throws IOException {
        if (!"me".equals(call.segment(1))) {
            throw notFound(call);
        }
        if (call.is("GET", "customers", "me")) {
            return sendData(call, 200, state.validate(call.authorization()));
        }
        if (call.is("GET", "customers", "me", "accounts")) {
            return sendItems(call, state.customerAccounts());
        }
        if (call.is("GET", "customers", "me", "year-profit-loss-entries")) {
            return sendData(call, 200, state.yearGain(call.params("account-numbers[]")));
        }
        if (call.is("GET", "customers", "me", "communication-preferences")) {
            return sendItems(call, state.communicationPreferences());
        }
        if (call.is("PUT", "customers", "me", "communication-preferences", "*")) {
            return sendData(call, 200, state.saveCommunicationPreference(call.segment(3), call.bodyObject()));
        }
        if (call.is("GET", "customers", "me", "orders")) {
            List<String> numbers = call.params("account-numbers[]");
            return sendPage(call, new ArrayList<>(state.orders(numbers.isEmpty() ? state.accountNumbers() : numbers,
                    date(call.param("start-date")), date(call.param("end-date")), call.param("underlying-symbol"))));
        }
        throw notFound(call);
    }

    private int accounts(Call call) throws IOException {
        String number = call.segment(1);
        if (null == number) {
            throw notFound(call);
        }
        String second = call.segment(2);
        if (null == second) {
            if (call.is("GET", "accounts", "*")) {
                return sendData(call, 200, state.accountInfo(number));
            }
            throw notFound(call);
        }
        switch (second) {
            case "balances":
                if (call.is("GET", "accounts", "*", second)) {
                    return sendData(call, 200, state.balances(number));
                }
                break;
            case "positions":
                if (call.is("GET", "accounts", "*", second)) {
                    return sendItems(call, state.positions(number, "true".equals(call.param("include-closed-positions"))));
                }
                break;
            case "trading-status":
                if (call.is("GET", "accounts", "*", second)) {
                    return sendData(call, 200, state.tradingStatus(number));
                }
                break;
            case "last-state-timestamp":
                if (call.is("GET", "accounts", "*", second)) {
                    return sendData(call, 200, Json.obj("timestamp", state.lastStateTimestamp(number)));
                }
                break;
            case "transactions":
                if (call.is("GET", "accounts", "*", second)) {
                    return sendPage(call, new ArrayList<>(state.transactions(number, call.param("type"),
                            date(call.param("start-date")), date(call.param("end-date")), call.param("underlying-symbol"))));
                }
                break;
            case "orders":
                return orders(call, number);
            case "complex-orders":
                return complexOrders(call, number);
            case "position-groups":
                return positionGroups(call, number);
            default:
                break;
        }
        throw notFound(call);
    }

    /** Custom position groups: list, create, replace, delete. */
    private int positionGroups(Call call, String number) throws IOException {
        if (call.is("GET", "accounts", "*", "position-groups")) {
            return sendItems(call, state.positionGroups(number));
        }
        if (call.is("POST", "accounts", "*", "position-groups")) {
            return sendData(call, 201, state.savePositionGroup(number, null, call.bodyObject()));
        }
        if (call.is("PUT", "accounts", "*", "position-groups", "*")) {
            return sendData(call, 200, state.savePositionGroup(number, call.segment(3), call.bodyObject()));
        }
        if (call.is("DELETE", "accounts", "*", "position-groups", "*")) {
            return sendData(call, 200, state.deletePositionGroup(number, call.segment(3)));
        }
        throw notFound(call);
    }

    /**
     * The follow feed (FOLLOW_FEED_SERVICE_URL = this server + "follow"): the user, the traders
     * and their public orders, as plain objects without the "data" envelope.
     */
    private int follow(Call call) throws IOException {
        if (call.is("GET", "follow", "api", "users", "me")) {
            return send(call.exchange, 200, Json.obj("user", state.followUser()));
        }
        if (call.is("GET", "follow", "api", "traders")) {
            return send(call.exchange, 200, Json.obj("traders", state.traders()));
        }
        if (call.is("GET", "follow", "api", "public_orders")) {
            return send(call.exchange, 200, Json.obj("public_orders",
                    state.publicOrders(call.params("traders[]"), call.params("underlying_symbols[]"), call.param("attrs[open_close]"),
                            call.param("attrs[is_earnings_play]"), call.param("attrs[date_range][from]"),
                            call.param("attrs[date_range][to]"), call.param("strategy"))));
        }
        throw notFound(call);
    }

    private int complexOrders(Call call, String number) throws IOException {
        String third = call.segment(3);
        if (call.is("POST", "accounts", "*", "complex-orders")) {
            return sendData(call, 201, state.placeComplexOrder(number, call.bodyObject(), false));
        }
        if (call.is("POST", "accounts", "*", "complex-orders", "dry-run")
                || call.is("POST", "accounts", "*", "complex-orders", "*", "dry-run")) {
            return sendData(call, 201, state.placeComplexOrder(number, call.bodyObject(), true));
        }
        if (call.is("GET", "accounts", "*", "complex-orders", "live")) {
            return sendPage(call, state.liveComplexOrders(number));
        }
        if (call.is("GET", "accounts", "*", "complex-orders", "*")) {
            return sendData(call, 200, state.complexOrderJson(number, third));
        }
        if (call.is("PUT", "accounts", "*", "complex-orders", "*") || call.is("PATCH", "accounts", "*", "complex-orders", "*")) {
            return sendData(call, 200, state.replaceComplexOrder(number, third, call.bodyObject()));
        }
        if (call.is("DELETE", "accounts", "*", "complex-orders", "*")) {
            return sendData(call, 200, state.cancelComplexOrder(number, third));
        }
        throw notFound(call);
    }

    private int orders(Call call, String number) throws IOException {
        String third = call.segment(3);
        if (call.is("GET", "accounts", "*", "orders")) {
            return sendPage(call, new ArrayList<>(state.orders(List.of(number),
                    date(call.param("start-date")), date(call.param("end-date")), call.param("underlying-symbol"))));
        }
        if (call.is("GET", "accounts", "*", "orders", "live")) {
            return sendItems(call, state.liveOrders(number));
        }
        if (call.is("POST", "accounts", "*", "orders")) {
            return sendData(call, 201, state.placeOrder(number, call.bodyObject(), false));
        }
        if (call.is("POST", "accounts", "*", "orders", "dry-run")) {
            return sendData(call, 201, state.placeOrder(number, call.bodyObject(), true));
        }
        if (call.is("POST", "accounts", "*", "orders", "force")) {
            return sendData(call, 201, state.forceOrder(number, call.bodyObject()));
        }
        if (call.is("POST", "accounts", "*", "orders", "*", "dry-run")) {
            return sendData(call, 201, state.replaceOrder(number, third, call.bodyObject(), true));
        }
        if (call.is("PATCH", "accounts", "*", "orders", "*") || call.is("PUT", "accounts", "*", "orders", "*")) {
            return sendData(call, 200, state.replaceOrder(number, third, call.bodyObject(), false));
        }
        if (call.is("DELETE", "accounts", "*", "orders", "*")) {
            return sendData(call, 200, state.cancelOrder(number, third));
        }
        if (call.is("GET", "accounts", "*", "orders", "*")) {
            for (Map<String, Object> order : state.orders(List.of(number), null, null, null)) {
                if (third.equals(order.get("id"))) {
                    return sendData(call, 200, order);
                }
            }
        }
        throw notFound(call);
    }

    private int watchlists(Call call) throws IOException {
        if (call.is("GET", "watchlists")) {
            return sendItems(call, state.watchlists());
        }
        if (call.is("POST", "watchlists")) {
            return sendData(call, 201, state.saveWatchlist(null, call.bodyObject(), true));
        }
        if (call.is("GET", "watchlists", "*")) {
            return sendData(call, 200, state.watchlist(call.segment(1)));
        }
        if (call.is("PUT", "watchlists", "*") || call.is("PATCH", "watchlists", "*")) {
            Map<String, Object> body = call.bodyObject();
            if (!body.containsKey("name")) {
                body.put("name", call.segment(1));
            }
            return sendData(call, 200, state.saveWatchlist(call.segment(1), body, false));
        }
        if (call.is("DELETE", "watchlists", "*")) {
            return sendData(call, 200, state.deleteWatchlist(call.segment(1)));
        }
        throw notFound(call);
    }

    private int quotes(Call call) throws IOException {
        if (!call.is("POST", "quotes")) {
            throw notFound(call);
        }
        String authorization = call.authorization();
        if (null != authorization) {
            String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
            if (!state.isQuoteToken(token)) {
                throw new BrokerState.ApiError(401, "invalid_token", "Unknown quote token");
            }
        }
        List<String> symbols = new ArrayList<>();
        for (Object symbol : listOf(call.bodyObject().get("symbols"))) {
            symbols.add(String.valueOf(symbol));
        }
        return send(call.exchange, 200, state.quoteRecords(symbols));
    }

    private int admin(Call call) throws IOException {
        if (call.is("GET", "admin", "state")) {
            return send(call.exchange, 200, state.snapshot());
        }
        Map<String, Object> body = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : call.query.entrySet()) {
            String value = entry.getValue().get(entry.getValue().size() - 1);
            double number = Json.num(Map.of("v", value), "v");
            body.put(entry.getKey(), Double.isNaN(number) ? value : (Object) number);
        }
        if (!call.body.trim().isEmpty()) {
            body.putAll(call.bodyObject());
        }
        if (call.is("POST", "admin", "quote")) {
            String symbol = Json.str(body, "symbol");
            if (null == symbol) {
                throw new BrokerState.ApiError(422, "missing_symbol", "Give the symbol whose quote changes");
            }
            return send(call.exchange, 200, state.updateQuote(symbol, body));
        }
        if (call.is("POST", "admin", "fill")) {
            String id = Json.str(body, "id");
            if (null == id) {
                throw new BrokerState.ApiError(422, "missing_id", "Give the id of the order to fill");
            }
            if (body.get("id") instanceof Double) {
                id = Long.toString(((Double) body.get("id")).longValue());
            }
            return send(call.exchange, 200, state.adminFill(id, Json.num(body, "price")));
        }
        if (call.is("POST", "admin", "message")) {
            return send(call.exchange, 200, state.customerMessage(Json.str(body, "to"), Json.str(body, "account-number"),
                    Json.str(body, "from"), Json.str(body, "content")));
        }
        if (call.is("POST", "admin", "version")) {
            String version = Json.str(body, "appVersion");
            if (null == version) {
                throw new BrokerState.ApiError(422, "missing_version", "Give appVersion");
            }
            state.setAppVersion(version);
            return send(call.exchange, 200, Json.obj("appVersion", version));
        }
        throw notFound(call);
    }

    /** From now on the web page's #/tasty-fx says the customer has not finished opening the account. */
    void setFxOnboardingIncomplete(boolean incomplete) {
        fxOnboardingIncomplete = incomplete;
    }

    /**
     * The page's part of the bridge to the program: it raises desktop-bridge:// addresses with
     * alert(), "app-ready" (or "onboarding-incomplete") on #/tasty-fx, "ready" on #/research and
     * #/active-trader, whose Buy/Sell links for the symbol the program sends raise "start-order";
     * it lists the messages of the program's "desktop-app" events.
     */
    private int webPage(Call call) throws IOException {
        byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Stand-in web page</title></head>"
                + "<body style=\"font-family:sans-serif;padding:2em\"><h2>Stand-in web page</h2>"
                + "<p>The stand-in brokerage server has no web application; this page stands where "
                + escape(call.exchange.getRequestURI().toString()) + " would be.</p><p id=\"links\"></p><pre id=\"messages\"></pre>"
                + "<script>function send(request) { alert('desktop-bridge://' + request); }"
                + "function link(symbol, action, text) { var a = document.createElement('a'); a.href = '#'; a.textContent = text;"
                + " a.onclick = function () { send('start-order?action=' + action + '&symbol=' + encodeURIComponent(symbol)); return false; };"
                + " return a; }"
                + "window.addEventListener('desktop-app', function (event) {"
                + " document.getElementById('messages').textContent += JSON.stringify(event.detail) + '\\n';"
                + " if ('symbol' == event.detail.type) { var links = document.getElementById('links');"
                + " links.textContent = event.detail.symbol + ': '; links.append(link(event.detail.symbol, 'BUY', 'Buy'), ' ',"
                + " link(event.detail.symbol, 'SELL', 'Sell')); } });"
                + "var page = location.hash.split('?')[0];"
                + "if ('#/tasty-fx' == page) { send('" + (fxOnboardingIncomplete ? "onboarding-incomplete" : "app-ready") + "'); }"
                + "if ('#/research' == page || '#/active-trader' == page) { send('ready'); }</script></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        call.exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        call.exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = call.exchange.getResponseBody()) {
            out.write(page);
        }
        return 200;
    }

    /** The live stream's playlist and segments, shipped beside the data file (stubserver/live/). */
    private int liveMedia(Call call, String name) throws IOException {
        byte[] media = null;
        if (name.matches("[a-z0-9]+\\.(m3u8|ts)")) {
            try (java.io.InputStream in = ApiHandler.class.getResourceAsStream("/stubserver/live/" + name)) {
                media = null == in ? null : in.readAllBytes();
            }
        }
        if (null == media) {
            throw notFound(call);
        }
        // hls.js loads the stream with XMLHttpRequest from the player page's file: address
        call.exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        call.exchange.getResponseHeaders().set("Content-Type", name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t");
        call.exchange.sendResponseHeaders(200, media.length);
        try (OutputStream out = call.exchange.getResponseBody()) {
            out.write(media);
        }
        return 200;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static List<?> listOf(Object value) {
        return value instanceof List ? (List<?>) value : List.of();
    }

    private static LocalDate date(String text) {
        return null == text || text.isEmpty() ? null : BrokerState.dateOf(text.length() > 10 ? text : text.substring(0, 10));
    }

    private static java.time.OffsetDateTime time(String text) {
        try {
            return null == text || text.isEmpty() ? null : java.time.OffsetDateTime.parse(text);
        } catch (java.time.format.DateTimeParseException e) {
            throw new BrokerState.ApiError(422, "invalid_time", "Unreadable time " + text);
        }
    }

    private static BrokerState.ApiError notFound(Call call) {
        return new BrokerState.ApiError(404, "not_found", call.method + " " + call.exchange.getRequestURI().getPath() + " is not served");
    }

    // Answers
    // -------

    private int sendData(Call call, int status, Object data) throws IOException {
        return send(call.exchange, status, Json.obj("data", data));
    }

    private int sendItems(Call call, List<?> items) throws IOException {
        return sendData(call, 200, Json.obj("items", items));
    }

    /** One page of the items: page-offset (from 0) and per-page from the query. */
    private int sendPage(Call call, List<Object> items) throws IOException {
        int perPage = intParam(call.param("per-page"), 250);
        int pageOffset = intParam(call.param("page-offset"), 0);
        perPage = Math.max(1, perPage);
        int totalPages = (items.size() + perPage - 1) / perPage;
        int from = Math.min(items.size(), pageOffset * perPage);
        int to = Math.min(items.size(), from + perPage);
        List<Object> page = new ArrayList<>(items.subList(from, to));
        Map<String, Object> pagination = Json.obj(
                "per-page", (long) perPage,
                "page-offset", (long) pageOffset,
                "item-offset", (long) from,
                "total-items", (long) items.size(),
                "total-pages", (long) totalPages,
                "current-item-count", (long) page.size(),
                "previous-link", null,
                "next-link", null,
                "paging-link-template", null);
        return send(call.exchange, 200, Json.obj("data", Json.obj("items", page), "pagination", pagination));
    }

    private static int intParam(String text, int fallback) {
        try {
            return null == text ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if ("HEAD".equalsIgnoreCase(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return status;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return status;
    }
}
