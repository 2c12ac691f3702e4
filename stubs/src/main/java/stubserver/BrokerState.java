// Part of the stand-in brokerage server (stubs/): the brokerage's state in memory and its rules.
package stubserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One user, their accounts (cash, positions, orders, transactions), watchlists, remote preferences
 * and the quote table, started from the data file. Every change of an account is published to the
 * listeners (the streamer) in the shapes the program's streamer handlers read: "Order" (an order),
 * "CurrentPosition" (a position), "AccountBalance" (the balances), "LastAccountState". Methods
 * answer the "data" part of the HTTP answers, or throw ApiError.
 */
final class BrokerState {

    /** An HTTP error answer: status, code and message of the error envelope. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** Receives the account and quote changes, on one dispatching thread, in order. */
    interface Listener {
        void accountEvent(String accountNumber, String type, Map<String, Object> data);

        /** A message to the user (the connections that subscribed to the user's messages). */
        void userEvent(String type, Map<String, Object> data);

        /** A message to everyone (every connection signed in with a session). */
        void globalEvent(String type, Map<String, Object> data);

        void quotesChanged(Collection<String> symbols);
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private static final Set<String> ACTIONS = Set.of("Buy to Open", "Sell to Open", "Buy to Close", "Sell to Close", "Buy", "Sell");
    private static final Set<String> ORDER_TYPES = Set.of("Market", "Limit", "Stop", "Stop Limit", "Notional Market");
    private static final Set<String> TIME_IN_FORCES = Set.of("Day", "GTC", "GTD", "Ext", "GTC Ext");
    private static final Set<String> TERMINAL = Set.of("Filled", "Cancelled", "Rejected", "Expired", "Removed", "Partially Removed");

    private final String username;
    private final String password;
    private final Map<String, Object> user;
    private volatile String appVersion;
    private final QuoteBook quotes;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> watchlists = new LinkedHashMap<>();
    private final List<Map<String, Object>> publicWatchlists = new ArrayList<>();
    private final Map<String, Map<String, Object>> preferences = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** The sign-in's second steps (start options): one-time password, device challenge code, security answer. */
    private String oneTimePassword;
    private String deviceChallengeCode;
    private String securityAnswer;
    private final String securityQuestion;
    private boolean deviceVerified;
    private final Map<String, Map<String, Object>> deviceChallenges = new HashMap<>();
    private long nextChallengeId = 1;
    private final Set<String> quoteTokens = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final BlockingQueue<Runnable> events = new LinkedBlockingQueue<>();
    private long nextOrderId = 100001;
    private long nextTransactionId = 500001;
    private long nextExecId = 1;
    private long nextComplexOrderId = 9001;
    private final Map<String, Map<String, Object>> quoteAlerts = new LinkedHashMap<>();
    private long lastUpdatedAt;
    /** Reference data served as the data file gives it: art-cards, dxscripts, cryptocurrencies, bonds (by symbol). */
    private final List<Map<String, Object>> artCards;
    private final List<Map<String, Object>> dxscripts;
    private final List<Map<String, Object>> cryptocurrencies;
    /** Futures contracts as the data file gives them (instruments/futures items). */
    private final List<Map<String, Object>> futures;
    private final Map<String, Map<String, Object>> bonds = new LinkedHashMap<>();
    private final Map<String, Object> tastyliveStreams;
    /** News stories: {id, symbols, headline, source, url, occurred-at, story}. */
    private final List<Map<String, Object>> news;
    /** The follow feed: the user's feed profile, the traders and their public orders. */
    private final Map<String, Object> followUser;
    private final List<Map<String, Object>> traders;
    private final List<Map<String, Object>> publicOrders;
    /** Communication preferences by group: {group, email}. */
    private final Map<String, Map<String, Object>> communicationPreferences = new LinkedHashMap<>();
    private long nextPositionGroupId = 1;

    private static final class Account {
        final String number;
        final Map<String, Object> info;
        final boolean margin;
        double cash;
        final Map<String, Position> positions = new LinkedHashMap<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> transactions = new ArrayList<>();
        /** Complex orders by id: {id, type, trigger-order-id (or absent), order-ids, PAIRS: ratio-price-comparator, ratio-price-threshold}. */
        final Map<String, Map<String, Object>> complexOrders = new LinkedHashMap<>();
        /** Per underlying: realized gain, commissions, fees of the year. */
        final Map<String, double[]> yearGain = new LinkedHashMap<>();
        /** Custom position groups by id: {id, name, account-number, underlying-symbol, underlying-instrument-type, symbols}. */
        final Map<String, Map<String, Object>> positionGroups = new LinkedHashMap<>();
        long lastStateTimestamp;

        Account(String number, Map<String, Object> info) {
            this.number = number;
            this.info = info;
            this.margin = !"Cash".equalsIgnoreCase(Json.str(info, "margin-or-cash"));
        }
    }

    private static final class Position {
        final String symbol;
        final String instrumentType;
        final String underlying;
        final double multiplier;
        double quantity; // signed: short is negative
        double averageOpenPrice;
        double closePrice;
        double realizedDayGain;
        String createdAt;

        Position(String symbol, String instrumentType, String underlying, double multiplier) {
            this.symbol = symbol;
            this.instrumentType = instrumentType;
            this.underlying = underlying;
            this.multiplier = multiplier;
        }
    }

    BrokerState(Map<String, Object> data, String username, String password, String appVersion) {
        this.username = username;
        this.password = password;
        this.user = null == Json.child(data, "user") ? new LinkedHashMap<>() : Json.child(data, "user");
        this.user.put("username", username);
        this.appVersion = null != appVersion ? appVersion : null != Json.str(data, "app-version") ? Json.str(data, "app-version") : "1.0.0";
        this.quotes = new QuoteBook(null == Json.child(data, "quotes") ? Map.of() : Json.child(data, "quotes"));
        futures = Json.children(data, "futures");
        for (Map<String, Object> accountData : Json.children(data, "accounts")) {
            loadAccount(accountData);
        }
        for (Map<String, Object> watchlist : Json.children(data, "watchlists")) {
            watchlists.put(Json.str(watchlist, "name"), watchlist);
        }
        publicWatchlists.addAll(Json.children(data, "public-watchlists"));
        securityQuestion = null != Json.str(data, "security-question") ? Json.str(data, "security-question") : "What is your security answer?";
        artCards = Json.children(data, "art-cards");
        dxscripts = Json.children(data, "dxscripts");
        cryptocurrencies = Json.children(data, "cryptocurrencies");
        for (Map<String, Object> bond : Json.children(data, "bonds")) {
            bonds.put(Json.str(bond, "symbol"), bond);
        }
        tastyliveStreams = null == Json.child(data, "tastylive-streams") ? new LinkedHashMap<>() : Json.child(data, "tastylive-streams");
        news = Json.children(data, "news");
        Map<String, Object> follow = null == Json.child(data, "follow") ? new LinkedHashMap<>() : Json.child(data, "follow");
        followUser = null == Json.child(follow, "user") ? Json.obj("is_public_trader", false) : Json.child(follow, "user");
        traders = Json.children(follow, "traders");
        publicOrders = Json.children(follow, "public_orders");
        for (Map<String, Object> preference : Json.children(data, "communication-preferences")) {
            communicationPreferences.put(Json.str(preference, "group"), preference);
        }
        Thread dispatcher = new Thread(this::dispatch, "stub-server-events");
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    private void loadAccount(Map<String, Object> data) {
        Map<String, Object> info = new LinkedHashMap<>(data);
        info.remove("cash-balance");
        info.remove("positions");
        info.remove("transactions");
        info.remove("year-gain");
        info.remove("position-groups");
        info.remove("orders");
        Account account = new Account(Json.str(data, "account-number"), info);
        account.cash = Json.num(data, "cash-balance");
        if (Double.isNaN(account.cash)) {
            account.cash = 0;
        }
        for (Map<String, Object> p : Json.children(data, "positions")) {
            String symbol = Json.str(p, "symbol");
            Position position = newPosition(symbol);
            position.quantity = Json.num(p, "quantity");
            position.averageOpenPrice = Json.num(p, "average-open-price");
            double close = quotes.prevCloseFor(QuoteBook.marketSymbol(symbol));
            position.closePrice = Double.isNaN(close) ? position.averageOpenPrice : close;
            position.createdAt = null != Json.str(p, "created-at") ? Json.str(p, "created-at") : now();
            account.positions.put(symbol, position);
        }
        for (Map<String, Object> t : Json.children(data, "transactions")) {
            Map<String, Object> transaction = new LinkedHashMap<>(t);
            transaction.put("id", Long.toString(nextTransactionId++));
            transaction.put("account-number", account.number);
            account.transactions.add(transaction);
        }
        // Past orders of the data file (order history), with the ids given there.
        for (Map<String, Object> o : Json.children(data, "orders")) {
            Map<String, Object> order = copyOf(o);
            order.put("account-number", account.number);
            account.orders.add(order);
        }
        Map<String, Object> yearGain = Json.child(data, "year-gain");
        if (null != yearGain) {
            for (Map.Entry<String, Object> entry : yearGain.entrySet()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> gain = (Map<String, Object>) entry.getValue();
                account.yearGain.put(entry.getKey(), new double[]{Json.num(gain, "realized"),
                        zeroIfNaN(Json.num(gain, "commissions")), zeroIfNaN(Json.num(gain, "fees"))});
            }
        }
        for (Map<String, Object> group : Json.children(data, "position-groups")) {
            Map<String, Object> stored = new LinkedHashMap<>(group);
            stored.put("id", Long.toString(nextPositionGroupId++));
            stored.put("account-number", account.number);
            account.positionGroups.put(Json.str(stored, "id"), stored);
        }
        account.lastStateTimestamp = System.currentTimeMillis();
        accounts.put(account.number, account);
    }

    void addListener(Listener listener) {
        listeners.add(listener);
    }

    private void dispatch() {
        while (true) {
            try {
                events.take().run();
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                System.err.println("stub server: event delivery failed: " + e);
            }
        }
    }

    private void publishToUser(String type, Map<String, Object> data) {
        events.add(() -> {
            for (Listener listener : listeners) {
                listener.userEvent(type, data);
            }
        });
    }

    /**
     * A customer message pushed on the streamer in the form the message handlers read ({from,
     * content, login, account-number}): to the user ("CustomerMessage"), to an account's
     * subscribers ("AccountMessage") or to everyone ("GlobalMessage").
     */
    synchronized Map<String, Object> customerMessage(String to, String accountNumber, String from, String content) {
        if (null == content || content.trim().isEmpty()) {
            throw new ApiError(422, "missing_content", "Give the message's content");
        }
        Map<String, Object> message = Json.obj("from", null == from ? "Trade desk" : from, "content", content);
        switch (null == to ? "" : to) {
            case "user":
                message.put("login", username);
                publishToUser("CustomerMessage", message);
                break;
            case "account":
                message.put("login", username);
                message.put("account-number", account(accountNumber).number);
                publish(accountNumber, "AccountMessage", message);
                break;
            case "everyone":
                events.add(() -> {
                    for (Listener listener : listeners) {
                        listener.globalEvent("GlobalMessage", message);
                    }
                });
                break;
            default:
                throw new ApiError(422, "invalid_recipient", "Give to: user, account (with account-number) or everyone");
        }
        return copyOf(message);
    }

    private void publish(String accountNumber, String type, Map<String, Object> data) {
        events.add(() -> {
            for (Listener listener : listeners) {
                listener.accountEvent(accountNumber, type, data);
            }
        });
    }

    // Time and ids
    // ------------

    static String now() {
        return ISO.format(OffsetDateTime.now(ZoneOffset.UTC));
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC));
    }

    static LocalDate today() {
        return LocalDate.now(QuoteBook.NEW_YORK);
    }

    /** The New York date of an ISO date-time or a plain date; null when absent or unreadable. */
    static LocalDate dateOf(String text) {
        if (null == text || text.length() < 10) {
            return null;
        }
        try {
            return text.length() == 10 ? LocalDate.parse(text)
                    : OffsetDateTime.parse(text).atZoneSameInstant(QuoteBook.NEW_YORK).toLocalDate();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Strictly rising epoch milliseconds, so every order update is newer than the one before. */
    private long updatedAt() {
        lastUpdatedAt = Math.max(System.currentTimeMillis(), lastUpdatedAt + 1);
        return lastUpdatedAt;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static double zeroIfNaN(double value) {
        return Double.isNaN(value) ? 0 : value;
    }

    // Sessions
    // --------

    /**
     * From now on a sign-in needs this one-time password in its X-One-Time-Password header (one
     * without it is answered "otp_required"); null: no second factor.
     */
    synchronized void setOneTimePassword(String code) {
        this.oneTimePassword = code;
    }

    /**
     * From now on a sign-in from a device not yet verified is answered "device_challenge_required",
     * and the device challenge asks for this code (after the security question, when its answer is
     * given); null: devices need no verification.
     */
    synchronized void setDeviceChallenge(String code, String securityAnswer) {
        this.deviceChallengeCode = code;
        this.securityAnswer = securityAnswer;
        this.deviceVerified = false;
    }

    private void checkCredentials(String login, String givenPassword) {
        boolean known = null != login && (login.equals(username) || login.equalsIgnoreCase(Json.str(user, "email")));
        if (!known || !password.equals(givenPassword)) {
            throw new ApiError(401, "invalid_credentials", "Invalid login, please check your username and password");
        }
    }

    synchronized Map<String, Object> login(String login, String givenPassword, String givenOneTimePassword) {
        checkCredentials(login, givenPassword);
        if (null != deviceChallengeCode && !deviceVerified) {
            throw new ApiError(403, "device_challenge_required", "This device must be verified before you can sign in");
        }
        if (null != oneTimePassword && null == givenOneTimePassword) {
            throw new ApiError(403, "otp_required", "A one-time password is required");
        }
        if (null != oneTimePassword && !oneTimePassword.equals(givenOneTimePassword)) {
            throw new ApiError(401, "invalid_otp", "Invalid one-time password");
        }
        // A customer's session: the program tells customer (+C) from employee (+E) tokens by suffix.
        String sessionToken = token() + "+C";
        // A session made here stays valid until logout removes it: nothing in this stub makes a
        // session token expire, though requireSession's error message speaks of expiry, unlike a
        // live broker, whose session tokens also run out after a time.
        sessions.put(sessionToken, username);
        return Json.obj("user", Json.copy(user), "session-token", sessionToken);
    }

    // Device challenges (sign-in from a device not yet verified)
    // ----------------------------------------------------------

    /** A challenge of the user's device: its security question first when an answer is set, then the code. */
    synchronized Map<String, Object> startDeviceChallenge(String login, String givenPassword, String device) {
        checkCredentials(login, givenPassword);
        if (null == deviceChallengeCode) {
            throw new ApiError(422, "device_challenge_not_required", "This device needs no verification");
        }
        String id = Long.toString(nextChallengeId++);
        Map<String, Object> challenge = Json.obj("id", id, "step", null == securityAnswer ? "otp-verification" : "security-question",
                "question", securityQuestion, "otp-type", "email", "email", Json.str(user, "email"),
                "phone-number", Json.str(user, "phone-number"), "device", null == device ? "Unknown device" : device,
                "location", "This machine (loopback)");
        deviceChallenges.put(id, challenge);
        return copyOf(challenge);
    }

    private Map<String, Object> deviceChallenge(String id, String step) {
        Map<String, Object> challenge = deviceChallenges.get(id);
        if (null == challenge) {
            throw new ApiError(404, "record_not_found", "Device challenge " + id + " not found");
        }
        if (!step.equals(challenge.get("step"))) {
            throw new ApiError(422, "invalid_step", "The device challenge is at step " + challenge.get("step"));
        }
        return challenge;
    }

    synchronized Map<String, Object> answerSecurityQuestion(String id, String answer) {
        Map<String, Object> challenge = deviceChallenge(id, "security-question");
        if (null == answer || !securityAnswer.trim().equalsIgnoreCase(answer.trim())) {
            throw new ApiError(422, "invalid_security_answer", "The answer to the security question is not correct");
        }
        challenge.put("step", "otp-verification");
        return copyOf(challenge);
    }

    synchronized Map<String, Object> checkDeviceChallengeCode(String id, String code) {
        Map<String, Object> challenge = deviceChallenge(id, "otp-verification");
        if (!deviceChallengeCode.equals(code)) {
            throw new ApiError(422, "invalid_otp", "Invalid verification code");
        }
        challenge.put("step", "complete");
        deviceVerified = true;
        deviceChallenges.remove(id);
        return copyOf(challenge);
    }

    /** A new code "sent": the challenge as it is. */
    synchronized Map<String, Object> resendDeviceChallengeCode(String id) {
        return copyOf(deviceChallenge(id, "otp-verification"));
    }

    synchronized Map<String, Object> cancelDeviceChallenge(String id) {
        Map<String, Object> challenge = deviceChallenges.remove(id);
        if (null == challenge) {
            throw new ApiError(404, "record_not_found", "Device challenge " + id + " not found");
        }
        return copyOf(challenge);
    }

    synchronized boolean isSession(String sessionToken) {
        return null != sessionToken && sessions.containsKey(sessionToken);
    }

    /** The user as the session validation answers it (flat). */
    synchronized Map<String, Object> validate(String sessionToken) {
        requireSession(sessionToken);
        @SuppressWarnings("unchecked")
        Map<String, Object> flat = (Map<String, Object>) Json.copy(user);
        flat.put("id", Json.str(user, "external-id"));
        return flat;
    }

    synchronized void requireSession(String sessionToken) {
        if (!isSession(sessionToken)) {
            throw new ApiError(401, "invalid_session", "Your session has expired, please sign in again");
        }
    }

    synchronized void logout(String sessionToken) {
        requireSession(sessionToken);
        sessions.remove(sessionToken);
    }

    synchronized Map<String, Object> quoteStreamerToken(String baseUrl) {
        String quoteToken = token();
        quoteTokens.add(quoteToken);
        return Json.obj("token", quoteToken, "streamer-url", baseUrl, "websocket-url", baseUrl, "level", "live");
    }

    synchronized boolean isQuoteToken(String quoteToken) {
        return quoteTokens.contains(quoteToken);
    }

    String getAppVersion() {
        return appVersion;
    }

    void setAppVersion(String version) {
        this.appVersion = version;
    }

    // Accounts
    // --------

    private Account account(String number) {
        Account account = accounts.get(number);
        if (null == account) {
            throw new ApiError(404, "record_not_found", "Account " + number + " not found");
        }
        return account;
    }

    synchronized List<Object> customerAccounts() {
        List<Object> items = new ArrayList<>();
        for (Account account : accounts.values()) {
            items.add(Json.obj("authority-level", "owner", "account", Json.copy(account.info)));
        }
        return items;
    }

    synchronized Map<String, Object> accountInfo(String number) {
        return copyOf(account(number).info);
    }

    synchronized Map<String, Object> tradingStatus(String number) {
        Account account = account(number);
        // This stub always answers the same trading status: never frozen, closing-only or in a
        // margin call, never a pattern day trader, with a day-trade count of 0 whatever the
        // account's orders; only the futures flag and the options level come from the account's
        // data. A live broker reports the account's actual state in these fields.
        return Json.obj("account-number", account.number,
                "is-frozen", false, "is-closing-only", false, "is-in-margin-call", false,
                "day-trade-count", 0L, "is-pattern-day-trader", false,
                "is-futures-enabled", Json.bool(account.info, "is-futures-enabled"),
                "options-level", Json.str(account.info, "option-level"));
    }

    synchronized long lastStateTimestamp(String number) {
        return account(number).lastStateTimestamp;
    }

    synchronized List<Object> positions(String number, boolean includeClosed) {
        Account account = account(number);
        List<Object> items = new ArrayList<>();
        for (Position position : account.positions.values()) {
            if (includeClosed || position.quantity != 0) {
                items.add(positionJson(account, position));
            }
        }
        return items;
    }

    private Map<String, Object> positionJson(Account account, Position position) {
        double realized = position.realizedDayGain;
        return Json.obj(
                "account-number", account.number,
                "symbol", position.symbol,
                "instrument-type", position.instrumentType,
                "underlying-symbol", position.underlying,
                "quantity", Math.abs(position.quantity),
                "quantity-direction", position.quantity > 0 ? "Long" : position.quantity < 0 ? "Short" : "Zero",
                "close-price", position.closePrice,
                "average-open-price", QuoteBook.round4(position.averageOpenPrice),
                "average-yearly-market-close-price", position.closePrice,
                "average-daily-market-close-price", position.closePrice,
                "multiplier", position.multiplier,
                "cost-effect", position.quantity < 0 ? "Credit" : "Debit",
                "is-suppressed", false,
                "is-frozen", false,
                "realized-day-gain", QuoteBook.round2(Math.abs(realized)),
                "realized-day-gain-effect", realized > 0 ? "Credit" : realized < 0 ? "Debit" : "None",
                "realized-day-gain-date", today().toString(),
                "created-at", position.createdAt,
                "updated-at", now());
    }

    private Position newPosition(String symbol) {
        QuoteBook.Option option = QuoteBook.Option.parse(symbol);
        QuoteBook.FutureOption futureOption = QuoteBook.FutureOption.parse(symbol);
        if (null != futureOption) {
            return new Position(symbol, "Future Option", futureOption.future, futureMultiplier(futureOption.future));
        }
        return null == option
                ? new Position(symbol, quotes.instrumentType(symbol), symbol, 1)
                : new Position(symbol, "Equity Option", option.root, 100);
    }

    /** The notional multiplier of a future the data file lists (1 when not listed). */
    private double futureMultiplier(String future) {
        for (Map<String, Object> contract : futures) {
            if (future.equals(Json.str(contract, "symbol")) && !Double.isNaN(Json.num(contract, "notional-multiplier"))) {
                return Json.num(contract, "notional-multiplier");
            }
        }
        return 1;
    }

    private double markOf(Position position) {
        double mark = quotes.markFor(QuoteBook.marketSymbol(position.symbol));
        return Double.isNaN(mark) ? position.closePrice : mark;
    }

    /** Margin requirement: half the stock value on margin, option value plus a fifth of the underlying for short options. */
    private double requirement(Account account) {
        double requirement = 0;
        for (Position position : account.positions.values()) {
            double value = position.quantity * markOf(position) * position.multiplier;
            if ("Future Option".equals(position.instrumentType)) {
                continue; // the SPAN requirement of the capital requirements report
            }
            if ("Equity Option".equals(position.instrumentType)) {
                if (position.quantity < 0) {
                    double spot = quotes.markFor(position.underlying);
                    requirement += -value + (Double.isNaN(spot) ? 0 : 0.2 * spot * position.multiplier * -position.quantity);
                }
            } else {
                requirement += (account.margin ? 0.5 : 1.0) * Math.abs(value);
            }
        }
        return requirement;
    }

    synchronized Map<String, Object> balances(String number) {
        return balanceJson(account(number));
    }

    private Map<String, Object> balanceJson(Account account) {
        double longEquity = 0, shortEquity = 0, longDerivative = 0, shortDerivative = 0;
        for (Position position : account.positions.values()) {
            double value = position.quantity * markOf(position) * position.multiplier;
            boolean option = "Equity Option".equals(position.instrumentType) || "Future Option".equals(position.instrumentType);
            if (value > 0) {
                if (option) longDerivative += value; else longEquity += value;
            } else {
                if (option) shortDerivative -= value; else shortEquity -= value;
            }
        }
        double netLiq = account.cash + longEquity - shortEquity + longDerivative - shortDerivative;
        double requirement = requirement(account);
        double derivativeBuyingPower = account.margin
                ? Math.max(0, netLiq - requirement)
                : Math.max(0, account.cash - requirement + longEquity);
        double equityBuyingPower = account.margin ? 2 * derivativeBuyingPower : derivativeBuyingPower;
        return Json.obj(
                "account-number", account.number,
                "cash-balance", QuoteBook.round2(account.cash),
                "long-equity-value", QuoteBook.round2(longEquity),
                "short-equity-value", QuoteBook.round2(shortEquity),
                "long-derivative-value", QuoteBook.round2(longDerivative),
                "short-derivative-value", QuoteBook.round2(shortDerivative),
                "net-liquidating-value", QuoteBook.round2(netLiq),
                "equity-buying-power", QuoteBook.round2(equityBuyingPower),
                "derivative-buying-power", QuoteBook.round2(derivativeBuyingPower),
                "day-trading-buying-power", QuoteBook.round2(account.margin ? 4 * derivativeBuyingPower : 0),
                "day-trade-excess", QuoteBook.round2(derivativeBuyingPower),
                "maintenance-requirement", QuoteBook.round2(requirement),
                "margin-equity", QuoteBook.round2(netLiq),
                "available-trading-funds", QuoteBook.round2(Math.max(0, account.cash)),
                "pending-cash", 0.0,
                "pending-cash-effect", "None",
                "snapshot-date", today().toString(),
                "updated-at", now());
    }

    /** Realized gains of the year per account asked for; a negative number is a credit (a gain). */
    synchronized Map<String, Object> yearGain(Collection<String> numbers) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (String number : numbers.isEmpty() ? accounts.keySet() : numbers) {
            Account account = accounts.get(number);
            if (null == account) {
                continue;
            }
            double[] total = new double[3];
            Map<String, Object> underlyings = new LinkedHashMap<>();
            for (Map.Entry<String, double[]> entry : account.yearGain.entrySet()) {
                double[] gain = entry.getValue();
                for (int i = 0; i < 3; i++) {
                    total[i] += gain[i];
                }
                underlyings.put(entry.getKey(), gainJson(gain));
            }
            result.put(number, Json.obj("total", gainJson(total), "underlyings", underlyings));
        }
        return result;
    }

    private static Map<String, Object> gainJson(double[] gain) {
        return Json.obj("realized", QuoteBook.round2(-gain[0]), "commissions", QuoteBook.round2(gain[1]),
                "fees", QuoteBook.round2(gain[2]));
    }

    // Orders
    // ------

    /**
     * A new order from the order JSON the program sends (order-type, time-in-force, price,
     * price-effect, stop-trigger, legs, rules), checked; with dryRun nothing changes.
     */
    synchronized Map<String, Object> placeOrder(String number, Map<String, Object> body, boolean dryRun) {
        return placeOrder(number, body, dryRun, false);
    }

    /** An order placed by force (orders/force); with "cancellable": false it can't be cancelled or replaced. */
    synchronized Map<String, Object> forceOrder(String number, Map<String, Object> body) {
        return placeOrder(number, body, false, Boolean.FALSE.equals(body.get("cancellable")));
    }

    private Map<String, Object> placeOrder(String number, Map<String, Object> body, boolean dryRun, boolean uncancellable) {
        Account account = account(number);
        Map<String, Object> order = buildOrder(account, body, !dryRun);
        if (uncancellable) {
            order.put("cancellable", false);
            order.put("editable", false);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        double impact = checkBuyingPower(account, order);
        if (dryRun) {
            order.remove("id");
            result.put("order", order);
        } else {
            account.orders.add(order);
            publishOrder(account, order);
            order.put("status", null == order.get("rules") ? "Live" : "Contingent");
            order.put("updated-at", updatedAt());
            evaluate(account, order);
            if ("Live".equals(order.get("status")) || "Contingent".equals(order.get("status"))) {
                publishOrder(account, order);
            }
            result.put("order", Json.copy(order));
        }
        result.putAll(preflightJson(account, order, impact));
        return result;
    }

    /** A replacement of a working order: the original is cancelled, the new order keeps its legs. */
    synchronized Map<String, Object> replaceOrder(String number, String orderId, Map<String, Object> body, boolean dryRun) {
        Account account = account(number);
        Map<String, Object> original = order(account, orderId);
        if (!Json.bool(original, "editable")) {
            throw new ApiError(422, "order_not_editable", "Order " + orderId + " can no longer be edited");
        }
        Map<String, Object> merged = new LinkedHashMap<>(body);
        merged.put("legs", Json.children(original, "legs"));
        if (null == body.get("rules") && null != original.get("rules")) {
            merged.put("rules", original.get("rules"));
        }
        Map<String, Object> replacement = buildOrder(account, merged, !dryRun);
        Map<String, Object> result = new LinkedHashMap<>();
        double impact = checkBuyingPower(account, replacement);
        if (dryRun) {
            replacement.remove("id");
            result.put("order", replacement);
        } else {
            Map<String, Object> complex = null == original.get("complex-order-id") ? null
                    : account.complexOrders.get(Json.str(original, "complex-order-id"));
            if (null != complex) {
                // the replacement takes the original's place in its complex order
                replacement.put("complex-order-id", complex.get("id"));
                if (orderId.equals(complex.get("trigger-order-id"))) {
                    complex.put("trigger-order-id", replacement.get("id"));
                } else {
                    @SuppressWarnings("unchecked")
                    List<Object> ids = (List<Object>) complex.get("order-ids");
                    ids.replaceAll(id -> orderId.equals(id) ? replacement.get("id") : id);
                }
                original.remove("complex-order-id");
            }
            boolean contingent = "Contingent".equals(original.get("status"));
            cancel(account, original, "Cancelled");
            replacement.put("replaces-order-id", orderId);
            original.put("replacing-order-id", replacement.get("id"));
            account.orders.add(replacement);
            replacement.put("status", contingent ? "Contingent" : "Live");
            publishOrder(account, replacement);
            evaluate(account, replacement);
            result.put("order", Json.copy(replacement));
        }
        result.putAll(preflightJson(account, replacement, impact));
        return result;
    }

    synchronized Map<String, Object> cancelOrder(String number, String orderId) {
        Account account = account(number);
        Map<String, Object> order = order(account, orderId);
        if (!Json.bool(order, "cancellable")) {
            throw new ApiError(422, "order_not_cancellable", "Order " + orderId + " can no longer be cancelled");
        }
        cancel(account, order, "Cancelled");
        return copyOf(order);
    }

    /** Fills a working order at the given price (for a single leg) or at the quotes. */
    synchronized Map<String, Object> adminFill(String orderId, double price) {
        for (Account account : accounts.values()) {
            for (Map<String, Object> order : account.orders) {
                if (orderId.equals(order.get("id"))) {
                    if (TERMINAL.contains(Json.str(order, "status"))) {
                        throw new ApiError(422, "order_not_working", "Order " + orderId + " is " + order.get("status"));
                    }
                    List<Map<String, Object>> legs = Json.children(order, "legs");
                    double[] prices = new double[legs.size()];
                    for (int i = 0; i < legs.size(); i++) {
                        prices[i] = legs.size() == 1 && !Double.isNaN(price) ? price : naturalPrice(legs.get(i));
                        if (Double.isNaN(prices[i])) {
                            prices[i] = Json.num(order, "price");
                        }
                        if (Double.isNaN(prices[i])) {
                            throw new ApiError(422, "no_price", "No price to fill " + Json.str(legs.get(i), "symbol") + " at");
                        }
                    }
                    fill(account, order, prices);
                    return copyOf(order);
                }
            }
        }
        throw new ApiError(404, "record_not_found", "Order " + orderId + " not found");
    }

    private static Map<String, Object> copyOf(Map<String, Object> map) {
        @SuppressWarnings("unchecked")
        Map<String, Object> copy = (Map<String, Object>) Json.copy(map);
        return copy;
    }

    private Map<String, Object> order(Account account, String orderId) {
        for (Map<String, Object> order : account.orders) {
            if (orderId.equals(order.get("id"))) {
                return order;
            }
        }
        throw new ApiError(404, "record_not_found", "Order " + orderId + " not found");
    }

    private Map<String, Object> buildOrder(Account account, Map<String, Object> body, boolean assignId) {
        String orderType = Json.str(body, "order-type");
        if (!ORDER_TYPES.contains(orderType)) {
            throw new ApiError(422, "invalid_order_type", "Order type " + orderType + " is not supported");
        }
        String timeInForce = Json.str(body, "time-in-force");
        if (!TIME_IN_FORCES.contains(timeInForce)) {
            throw new ApiError(422, "invalid_time_in_force", "Time in force " + timeInForce + " is not supported");
        }
        List<Map<String, Object>> legsIn = Json.children(body, "legs");
        if (legsIn.isEmpty()) {
            throw new ApiError(422, "missing_legs", "An order needs at least one leg");
        }
        List<Object> legs = new ArrayList<>();
        String underlying = null;
        for (Map<String, Object> legIn : legsIn) {
            String symbol = Json.str(legIn, "symbol");
            String action = Json.str(legIn, "action");
            double quantity = Json.num(legIn, "quantity");
            if (null == symbol || !quotes.isKnown(symbol)) {
                throw new ApiError(422, "invalid_symbol", "Unknown symbol " + symbol);
            }
            if (!ACTIONS.contains(action)) {
                throw new ApiError(422, "invalid_action", "Action " + action + " is not supported");
            }
            if (Double.isNaN(quantity) || quantity <= 0) {
                throw new ApiError(422, "invalid_quantity", "Quantity must be greater than zero");
            }
            QuoteBook.Option option = QuoteBook.Option.parse(symbol);
            QuoteBook.FutureOption futureOption = QuoteBook.FutureOption.parse(symbol);
            String legUnderlying = null != futureOption ? futureOption.future : null == option ? symbol : option.root;
            underlying = null == underlying ? legUnderlying : underlying;
            legs.add(Json.obj("instrument-type", quotes.instrumentType(symbol), "symbol", symbol,
                    "quantity", quantity, "remaining-quantity", quantity, "action", action, "fills", new ArrayList<>()));
        }
        double price = Json.num(body, "price");
        String priceEffect = Json.str(body, "price-effect");
        boolean limit = "Limit".equals(orderType) || "Stop Limit".equals(orderType);
        if (limit && (Double.isNaN(price) || price <= 0 && legs.size() == 1)) {
            throw new ApiError(422, "invalid_price", "A limit order needs a price");
        }
        if (limit && !"Debit".equals(priceEffect) && !"Credit".equals(priceEffect)) {
            throw new ApiError(422, "invalid_price_effect", "A limit order needs a price effect of Debit or Credit");
        }
        double stopTrigger = Json.num(body, "stop-trigger");
        if (orderType.startsWith("Stop") && (Double.isNaN(stopTrigger) || stopTrigger <= 0)) {
            throw new ApiError(422, "invalid_stop_trigger", "A stop order needs a stop trigger");
        }
        long updated = updatedAt();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", Long.toString(assignId ? nextOrderId++ : nextOrderId));
        order.put("account-number", account.number);
        order.put("time-in-force", timeInForce);
        if ("GTD".equals(timeInForce)) {
            order.put("gtc-date", Json.str(body, "gtc-date"));
        }
        order.put("order-type", orderType);
        order.put("size", Json.num(legsIn.get(0), "quantity"));
        order.put("underlying-symbol", underlying);
        order.put("underlying-instrument-type", quotes.instrumentType(underlying));
        if (limit) {
            order.put("price", QuoteBook.round4(price));
            order.put("price-effect", priceEffect);
        }
        if (orderType.startsWith("Stop")) {
            order.put("stop-trigger", stopTrigger);
        }
        order.put("status", "Received");
        order.put("cancellable", true);
        order.put("editable", true);
        order.put("edited", false);
        order.put("ext-global-order-number", order.get("id"));
        order.put("received-at", iso(updated));
        order.put("updated-at", updated);
        order.put("legs", legs);
        if (null != Json.child(body, "rules")) {
            order.put("rules", Json.copy(Json.child(body, "rules")));
        }
        if (null != Json.str(body, "source")) {
            order.put("source", Json.str(body, "source"));
        }
        return order;
    }

    /** Change of buying power the order would cause (negative: it uses buying power); refuses what exceeds it. */
    private double checkBuyingPower(Account account, Map<String, Object> order) {
        double cost = buyingPowerCost(account, order);
        double buyingPower = Json.num(balanceJson(account), "derivative-buying-power");
        if (cost > buyingPower + 0.005) {
            throw new ApiError(422, "insufficient_buying_power", String.format(Locale.ROOT,
                    "This order requires %.2f of buying power; the account has %.2f", cost, buyingPower));
        }
        return -cost;
    }

    /** The buying power an order would use: what buying to open costs (half for stock on margin), the requirement of what it sells short. */
    private double buyingPowerCost(Account account, Map<String, Object> order) {
        double cost = 0;
        for (Map<String, Object> leg : Json.children(order, "legs")) {
            String symbol = Json.str(leg, "symbol");
            double legPrice = naturalPrice(leg);
            if (Double.isNaN(legPrice)) {
                legPrice = quotes.markFor(QuoteBook.marketSymbol(symbol));
            }
            boolean option = null != QuoteBook.Option.parse(symbol);
            double multiplier = option ? 100 : 1;
            double value = zeroIfNaN(legPrice) * Json.num(leg, "quantity") * multiplier;
            boolean buy = Json.str(leg, "action").startsWith("Buy");
            boolean closing = Json.str(leg, "action").endsWith("Close");
            if (buy && !closing) {
                cost += option || !account.margin ? value : value / 2;
            } else if (!closing) {
                Double width = option ? coveredWidth(order, leg, QuoteBook.Option.parse(symbol)) : null;
                if (null != width) {
                    // a short option covered by a long one of the same root and type: at most the strike width is lost
                    cost += width * multiplier * Json.num(leg, "quantity") - value;
                    continue;
                }
                cost += option ? value + 0.2 * zeroIfNaN(quotes.markFor(QuoteBook.Option.parse(symbol).root)) * multiplier
                        * Json.num(leg, "quantity") - value : value / 2;
            }
        }
        return cost;
    }

    /** The loss per share a long leg of the order caps for this short option, or null when none covers it. */
    private static Double coveredWidth(Map<String, Object> order, Map<String, Object> shortLeg, QuoteBook.Option sold) {
        for (Map<String, Object> leg : Json.children(order, "legs")) {
            QuoteBook.Option bought = QuoteBook.Option.parse(Json.str(leg, "symbol"));
            if (null != bought && Json.str(leg, "action").startsWith("Buy") && bought.root.equals(sold.root)
                    && bought.call == sold.call && Json.num(leg, "quantity") >= Json.num(shortLeg, "quantity")) {
                return Math.max(0, sold.call ? bought.strike - sold.strike : sold.strike - bought.strike);
            }
        }
        return null;
    }

    /** The margin engine's estimate for an order: {change-in-buying-power, change-in-buying-power-effect}. */
    synchronized Map<String, Object> marginDryRun(String number, Map<String, Object> body) {
        Account account = account(number);
        double cost = buyingPowerCost(account, buildOrder(account, body, false));
        return Json.obj("account-number", account.number,
                "change-in-buying-power", QuoteBook.round2(Math.abs(cost)),
                "change-in-buying-power-effect", cost > 0 ? "Debit" : cost < 0 ? "Credit" : "None");
    }

    /**
     * The capital requirements report: totals and one group per underlying with its positions, and
     * the SPAN risk array of each future with futures options (whose requirement the group carries).
     */
    synchronized Map<String, Object> capitalRequirements(String number) {
        Account account = account(number);
        Map<String, List<Position>> byUnderlying = new LinkedHashMap<>();
        for (Position position : account.positions.values()) {
            if (position.quantity != 0) {
                byUnderlying.computeIfAbsent(position.underlying, u -> new ArrayList<>()).add(position);
            }
        }
        List<Object> groups = new ArrayList<>();
        List<Object> spanScenarios = new ArrayList<>();
        double spanTotal = 0;
        for (Map.Entry<String, List<Position>> entry : byUnderlying.entrySet()) {
            Map<String, Object> span = spanScenarios(entry.getKey(), entry.getValue());
            double spanRequirement = 0;
            if (null != span) {
                spanScenarios.add(span);
                spanRequirement = Math.max(Json.num(span, "scan-risk") + Json.num(span, "intra-commodity-spread-charge")
                        + Json.num(span, "delivery-charge") - Json.num(span, "inter-commodity-spread-credit"),
                        Json.num(span, "short-option-minimum"));
                spanTotal += spanRequirement;
            }
            Account part = new Account(account.number, account.info);
            List<Object> positions = new ArrayList<>();
            for (Position position : entry.getValue()) {
                part.positions.put(position.symbol, position);
                positions.add(Json.obj("symbol", position.symbol, "instrument-type", position.instrumentType,
                        "quantity", Math.abs(position.quantity), "quantity-direction", position.quantity > 0 ? "Long" : "Short"));
            }
            double requirement = QuoteBook.round2(requirement(part) + spanRequirement);
            Map<String, Object> record = quotes.base(entry.getKey());
            groups.add(Json.obj("underlying-symbol", entry.getKey(),
                    "description", null == record ? entry.getKey() : Json.str(record, "description"),
                    "buying-power-effect", requirement, "margin-requirement", requirement,
                    "maintenance-requirement", requirement, "positions", positions));
        }
        double total = QuoteBook.round2(requirement(account) + spanTotal);
        return Json.obj("account-number", account.number, "buying-power-effect", total, "margin-requirement", total,
                "maintenance-requirement", total, "groups", groups, "span-scenarios", spanScenarios);
    }

    /** Price scan range (a fraction of the future's price), volatility scan range, the share of an extreme move counted. */
    private static final double PRICE_SCAN = 0.06, VOLATILITY_SCAN = 0.04, EXTREME_SHARE = 0.35;

    /**
     * The SPAN risk array of the futures options on one future: the loss (positive) of the
     * positions when the future's price moves by 0, 1/3, 2/3 and 3/3 of the price scan range, up
     * and down, with the volatility up and down by the volatility scan range, then the extreme moves
     * (twice the range, of which EXTREME_SHARE counts); priced from the quote table. The scan risk
     * is the largest loss; the short option minimum is 1% of the future's notional a short option.
     * Null without futures options or a price.
     */
    private Map<String, Object> spanScenarios(String future, List<Position> positions) {
        double spot = quotes.markFor(future);
        double volatility = quotes.volatilityOf(future);
        List<Position> options = new ArrayList<>();
        double shortOptions = 0;
        for (Position position : positions) {
            if ("Future Option".equals(position.instrumentType)) {
                options.add(position);
                shortOptions += Math.max(0, -position.quantity);
            }
        }
        if (options.isEmpty() || Double.isNaN(spot)) {
            return null;
        }
        double range = spot * PRICE_SCAN;
        double[][] moves = {{0, 1}, {0, -1}, {1 / 3.0, 1}, {1 / 3.0, -1}, {-1 / 3.0, 1}, {-1 / 3.0, -1}, {2 / 3.0, 1}, {2 / 3.0, -1},
                {-2 / 3.0, 1}, {-2 / 3.0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}, {2, 0}, {-2, 0}};
        List<Object> scenarios = new ArrayList<>();
        double scanRisk = 0;
        for (double[] move : moves) {
            double loss = 0;
            for (Position position : options) {
                QuoteBook.FutureOption option = QuoteBook.FutureOption.parse(position.symbol);
                double now = QuoteBook.futureOptionPrice(option, spot, volatility);
                double moved = QuoteBook.futureOptionPrice(option, spot + move[0] * range, Math.max(0.01, volatility + move[1] * VOLATILITY_SCAN));
                loss -= position.quantity * (moved - now) * position.multiplier;
            }
            loss *= Math.abs(move[0]) > 1 ? EXTREME_SHARE : 1;
            scenarios.add(QuoteBook.round2(loss));
            scanRisk = Math.max(scanRisk, loss);
        }
        Map<String, Object> record = quotes.base(future);
        // In this stub the intra-commodity spread charge, the delivery charge and the
        // inter-commodity spread credit are always 0, so capitalRequirements' sum reduces to the
        // scan risk (or the short option minimum, if larger); SPAN as clearing houses run it works
        // these components out from the portfolio.
        return Json.obj("underlying-symbol", future, "description", null == record ? future : Json.str(record, "description"),
                "volatility-scan-range", VOLATILITY_SCAN, "scan-risk", QuoteBook.round2(scanRisk),
                "intra-commodity-spread-charge", 0.0, "delivery-charge", 0.0, "inter-commodity-spread-credit", 0.0,
                "short-option-minimum", QuoteBook.round2(shortOptions * spot * futureMultiplier(future) * 0.01),
                "scenarios", scenarios);
    }

    private Map<String, Object> preflightJson(Account account, Map<String, Object> order, double impact) {
        return preflightJson(account, List.of(order), impact);
    }

    private Map<String, Object> preflightJson(Account account, List<Map<String, Object>> orders, double impact) {
        double current = Json.num(balanceJson(account), "derivative-buying-power");
        double[] fees = new double[2];
        for (Map<String, Object> order : orders) {
            for (Map<String, Object> leg : Json.children(order, "legs")) {
                double[] legFees = fees(Json.str(leg, "symbol"), Json.str(leg, "action"), Json.num(leg, "quantity"));
                fees[0] += legFees[0];
                fees[1] += legFees[1];
            }
        }
        double total = fees[0] + fees[1];
        // In this stub's fee calculation the regulatory fees and the proprietary index option fees
        // are always 0 with no breakdown, and the commission and clearing fees come from the fixed
        // schedule in fees; a live broker's fee calculation can charge regulatory fees on a trade.
        return Json.obj(
                "warnings", new ArrayList<>(),
                "buying-power-effect", Json.obj(
                        "change-in-buying-power", QuoteBook.round2(Math.abs(impact)),
                        "change-in-buying-power-effect", impact < 0 ? "Debit" : impact > 0 ? "Credit" : "None",
                        "current-buying-power", QuoteBook.round2(current),
                        "current-buying-power-effect", "Credit",
                        "new-buying-power", QuoteBook.round2(current + impact),
                        "new-buying-power-effect", "Credit",
                        "impact", QuoteBook.round2(Math.abs(impact)),
                        "effect", impact < 0 ? "Debit" : impact > 0 ? "Credit" : "None"),
                "fee-calculation", Json.obj(
                        "commission", QuoteBook.round2(fees[0]), "commission-effect", fees[0] > 0 ? "Debit" : "None",
                        "clearing-fees", QuoteBook.round2(fees[1]), "clearing-fees-effect", fees[1] > 0 ? "Debit" : "None",
                        "regulatory-fees", 0.0, "regulatory-fees-effect", "None",
                        "proprietary-index-option-fees", 0.0, "proprietary-index-option-fees-effect", "None",
                        "total-fees", QuoteBook.round2(total), "total-fees-effect", total > 0 ? "Debit" : "None",
                        "regulatory-fees-breakdown", new ArrayList<>()),
                "total-fees", QuoteBook.round2(total),
                "total-fees-effect", total > 0 ? "Debit" : "None");
    }

    /** {commission, clearing fees}: options cost 1.00 a contract to open and 0.10 a contract to clear; stock is free. */
    private static double[] fees(String symbol, String action, double quantity) {
        if (null == QuoteBook.Option.parse(symbol)) {
            return new double[]{0, 0};
        }
        boolean opening = null != action && action.endsWith("Open");
        return new double[]{opening ? Math.min(10, quantity) : 0, 0.10 * quantity};
    }

    /** The price a leg would trade at now: the ask to buy, the bid to sell; NaN without a quote. */
    private double naturalPrice(Map<String, Object> leg) {
        String market = QuoteBook.marketSymbol(Json.str(leg, "symbol"));
        return Json.str(leg, "action").startsWith("Buy") ? quotes.askFor(market) : quotes.bidFor(market);
    }

    /**
     * Fills a working order when the quotes allow: a market order at once, a limit order when its
     * net price is reached, a stop order once the last price crosses its trigger, a conditional
     * order only after its condition holds, an order of a pairs order with a ratio once the ratio holds.
     */
    private void evaluate(Account account, Map<String, Object> order) {
        String status = Json.str(order, "status");
        if ("Contingent".equals(status)) {
            if (triggerPending(account, order) || !conditionMet(Json.child(order, "rules"))) {
                return;
            }
            order.put("status", "Live");
            order.put("updated-at", updatedAt());
            publishOrder(account, order);
        } else if (!"Live".equals(status)) {
            return;
        }
        Map<String, Object> pairs = null == order.get("complex-order-id") ? null : account.complexOrders.get(Json.str(order, "complex-order-id"));
        pairs = null == pairs || !pairs.containsKey("ratio-price-comparator") ? null : pairs;
        if (null != pairs && !ratioMet(account, pairs)) {
            return;
        }
        String orderType = Json.str(order, "order-type");
        if (orderType.startsWith("Stop") && !Json.bool(order, "stop-triggered")) {
            List<Map<String, Object>> legs = Json.children(order, "legs");
            String market = QuoteBook.marketSymbol(Json.str(legs.get(0), "symbol"));
            Map<String, Object> record = quotes.wireRecord(market);
            double last = null == record ? Double.NaN : Json.num(record, "price");
            if (Double.isNaN(last)) {
                last = quotes.markFor(market);
            }
            double trigger = Json.num(order, "stop-trigger");
            boolean buy = Json.str(legs.get(0), "action").startsWith("Buy");
            if (Double.isNaN(last) || (buy ? last < trigger : last > trigger)) {
                return;
            }
            order.put("stop-triggered", true);
        }
        List<Map<String, Object>> legs = Json.children(order, "legs");
        double[] prices = new double[legs.size()];
        double net = 0;
        double unit = Double.MAX_VALUE;
        for (Map<String, Object> leg : legs) {
            unit = Math.min(unit, Json.num(leg, "quantity"));
        }
        for (int i = 0; i < legs.size(); i++) {
            Map<String, Object> leg = legs.get(i);
            prices[i] = naturalPrice(leg);
            if (Double.isNaN(prices[i])) {
                return;
            }
            double ratio = Json.num(leg, "quantity") / unit;
            net += (Json.str(leg, "action").startsWith("Buy") ? 1 : -1) * prices[i] * ratio;
        }
        if (null == pairs && ("Limit".equals(orderType) || "Stop Limit".equals(orderType))) {
            double limit = Json.num(order, "price");
            boolean debit = "Debit".equals(Json.str(order, "price-effect"));
            if (debit ? net > limit + 1e-9 : -net < limit - 1e-9) {
                return;
            }
        }
        fill(account, order, prices);
    }

    /**
     * Whether a pairs order's ratio holds: as the program's pairs ticket computes it, the first
     * order's mid (else last) over the second's, to the cent, at or above (gte) or at or below
     * (lte) the threshold. The orders' limits only carry the ratio.
     */
    private boolean ratioMet(Account account, Map<String, Object> pairs) {
        List<Map<String, Object>> orders = complexMembers(account, pairs);
        double[] mids = new double[2];
        for (int i = 0; i < 2; i++) {
            mids[i] = quotes.markFor(QuoteBook.marketSymbol(Json.str(Json.children(orders.get(i), "legs").get(0), "symbol")));
        }
        double ratio = Math.round(mids[0] / mids[1] * 100) / 100.0;
        double threshold = Json.num(pairs, "ratio-price-threshold");
        return mids[0] > 0 && mids[1] > 0 && ("gte".equals(Json.str(pairs, "ratio-price-comparator")) ? ratio >= threshold : ratio <= threshold);
    }

    private boolean conditionMet(Map<String, Object> rules) {
        if (null == rules) {
            return true;
        }
        for (Map<String, Object> condition : Json.children(rules, "conditions")) {
            String market = QuoteBook.marketSymbol(Json.str(condition, "symbol"));
            Map<String, Object> record = quotes.wireRecord(market);
            if (null == record) {
                return false;
            }
            String indicator = Json.str(condition, "indicator");
            double value = "bid".equals(indicator) ? Json.num(record, "bidPrice")
                    : "ask".equals(indicator) ? Json.num(record, "askPrice")
                    : "mark".equals(indicator) ? quotes.markFor(market) : Json.num(record, "price");
            double threshold = Json.num(condition, "threshold");
            if (Double.isNaN(value) || ("gte".equals(Json.str(condition, "comparator")) ? value < threshold : value > threshold)) {
                return false;
            }
        }
        return true;
    }

    private void fill(Account account, Map<String, Object> order, double[] prices) {
        String filledAt = now();
        List<Map<String, Object>> legs = Json.children(order, "legs");
        Set<String> touched = new HashSet<>();
        for (int i = 0; i < legs.size(); i++) {
            Map<String, Object> leg = legs.get(i);
            double quantity = Json.num(leg, "remaining-quantity");
            if (quantity <= 0) {
                continue;
            }
            double price = QuoteBook.round4(prices[i]);
            @SuppressWarnings("unchecked")
            List<Object> fills = (List<Object>) leg.get("fills");
            // Each leg fills in one execution for its whole remaining quantity at the single given
            // price, so an order here goes from working straight to Filled; in a live market an
            // order can fill in parts, at several prices and times.
            fills.add(Json.obj("ext-exec-id", "E" + nextExecId++, "ext-group-fill-id", order.get("id"),
                    "fill-price", price, "quantity", quantity, "filled-at", filledAt, "destination-venue", "STUB"));
            leg.put("remaining-quantity", 0.0);
            String symbol = Json.str(leg, "symbol");
            String action = Json.str(leg, "action");
            trade(account, symbol, action, quantity, price, Json.str(order, "id"), filledAt);
            touched.add(symbol);
        }
        order.put("status", "Filled");
        order.put("cancellable", false);
        order.put("editable", false);
        order.put("terminal-at", filledAt);
        order.put("updated-at", updatedAt());
        publishOrder(account, order);
        for (String symbol : touched) {
            publish(account.number, "CurrentPosition", positionJson(account, account.positions.get(symbol)));
        }
        publishBalance(account);
        Map<String, Object> gain = Json.child(yearGain(List.of(account.number)), account.number);
        gain.put("account-number", account.number);
        publish(account.number, "UnderlyingYearGainSummary", gain);
        publishOrderChain(account, order);
        afterComplexOrderChange(account, order);
    }

    /** One execution: the position, the cash, the year's gains and a transaction. */
    private void trade(Account account, String symbol, String action, double quantity, double price, String orderId, String executedAt) {
        Position position = account.positions.get(symbol);
        if (null == position) {
            position = newPosition(symbol);
            double close = quotes.prevCloseFor(QuoteBook.marketSymbol(symbol));
            position.closePrice = Double.isNaN(close) ? price : close;
            position.createdAt = executedAt;
            account.positions.put(symbol, position);
        }
        boolean buy = action.startsWith("Buy");
        double signed = buy ? quantity : -quantity;
        double sum = BigDecimal.valueOf(position.quantity).add(BigDecimal.valueOf(signed)).doubleValue(); // as decimals add: 0.1 + 0.02 is 0.12
        double realized = 0;
        if (position.quantity == 0 || Math.signum(position.quantity) == Math.signum(signed)) {
            double total = Math.abs(position.quantity) + quantity;
            position.averageOpenPrice = (Math.abs(position.quantity) * position.averageOpenPrice + quantity * price) / total;
            if (position.quantity == 0) {
                position.createdAt = executedAt;
            }
            position.quantity = sum;
        } else {
            double closing = Math.min(quantity, Math.abs(position.quantity));
            realized = closing * (price - position.averageOpenPrice) * position.multiplier * Math.signum(position.quantity);
            double remaining = sum;
            if (Math.signum(remaining) != 0 && Math.signum(remaining) != Math.signum(position.quantity)) {
                position.averageOpenPrice = price;
                position.createdAt = executedAt;
            }
            position.quantity = remaining;
        }
        position.realizedDayGain += realized;
        double value = quantity * price * position.multiplier;
        double[] fees = fees(symbol, action, quantity);
        account.cash += (buy ? -value : value) - fees[0] - fees[1];
        double[] gain = account.yearGain.computeIfAbsent(position.underlying, u -> new double[3]);
        gain[0] += realized;
        gain[1] += fees[0];
        gain[2] += fees[1];

        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("id", Long.toString(nextTransactionId++));
        transaction.put("account-number", account.number);
        transaction.put("order-id", orderId);
        transaction.put("symbol", symbol);
        transaction.put("instrument-type", position.instrumentType);
        transaction.put("underlying-symbol", position.underlying);
        transaction.put("transaction-type", "Trade");
        transaction.put("transaction-sub-type", action);
        transaction.put("action", action);
        transaction.put("description", String.format(Locale.ROOT, "%s %s %s @ %s", buy ? "Bought" : "Sold",
                QuoteBook.strikeText(quantity), symbol.replaceAll("\\s+", " "), QuoteBook.strikeText(price)));
        transaction.put("quantity", quantity);
        transaction.put("price", price);
        transaction.put("value", QuoteBook.round2(value));
        transaction.put("value-effect", buy ? "Debit" : "Credit");
        transaction.put("commission", fees[0]);
        transaction.put("commission-effect", fees[0] > 0 ? "Debit" : "None");
        transaction.put("clearing-fees", QuoteBook.round2(fees[1]));
        transaction.put("clearing-fees-effect", fees[1] > 0 ? "Debit" : "None");
        transaction.put("regulatory-fees", 0.0);
        transaction.put("regulatory-fees-effect", "None");
        transaction.put("proprietary-index-option-fees", 0.0);
        transaction.put("proprietary-index-option-fees-effect", "None");
        double net = (buy ? -value : value) - fees[0] - fees[1];
        transaction.put("net-value", QuoteBook.round2(Math.abs(net)));
        transaction.put("net-value-effect", net < 0 ? "Debit" : "Credit");
        transaction.put("executed-at", executedAt);
        transaction.put("transaction-date", today().toString());
        account.transactions.add(transaction);
    }

    private void cancel(Account account, Map<String, Object> order, String status) {
        String at = now();
        order.put("status", status);
        order.put("cancellable", false);
        order.put("editable", false);
        order.put("cancelled-at", at);
        order.put("terminal-at", at);
        order.put("updated-at", updatedAt());
        publishOrder(account, order);
        afterComplexOrderChange(account, order);
    }

    private void publishOrder(Account account, Map<String, Object> order) {
        account.lastStateTimestamp = System.currentTimeMillis();
        publish(account.number, "Order", copyOf(order));
        publish(account.number, "LastAccountState", Json.obj("account-number", account.number, "timestamp", account.lastStateTimestamp));
    }

    private void publishBalance(Account account) {
        account.lastStateTimestamp = System.currentTimeMillis();
        publish(account.number, "AccountBalance", balanceJson(account));
        publish(account.number, "LastAccountState", Json.obj("account-number", account.number, "timestamp", account.lastStateTimestamp));
    }

    /** Today's orders: working ones and those that ended today. */
    synchronized List<Object> liveOrders(String number) {
        Account account = account(number);
        LocalDate today = today();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> order : account.orders) {
            if (!TERMINAL.contains(Json.str(order, "status")) || today.equals(dateOf(Json.str(order, "terminal-at")))) {
                items.add(copyOf(order));
            }
        }
        return items;
    }

    /** Orders of the accounts, newest first, received between the dates, optionally of one underlying. */
    synchronized List<Map<String, Object>> orders(Collection<String> numbers, LocalDate start, LocalDate end, String underlying) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String number : numbers) {
            for (Map<String, Object> order : account(number).orders) {
                LocalDate date = dateOf(Json.str(order, "received-at"));
                if ((null == start || null != date && !date.isBefore(start)) && (null == end || null != date && !date.isAfter(end))
                        && (null == underlying || underlying.equals(order.get("underlying-symbol")))) {
                    items.add(copyOf(order));
                }
            }
        }
        items.sort(Comparator.comparing((Map<String, Object> o) -> Json.str(o, "received-at")).reversed());
        return items;
    }

    /** Transactions of an account, newest first, filtered by type, date range and underlying. */
    synchronized List<Map<String, Object>> transactions(String number, String type, LocalDate start, LocalDate end, String underlying) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> transaction : account(number).transactions) {
            LocalDate date = dateOf(Json.str(transaction, "transaction-date"));
            if ((null == type || type.equals(transaction.get("transaction-type")))
                    && (null == start || null != date && !date.isBefore(start)) && (null == end || null != date && !date.isAfter(end))
                    && (null == underlying || underlying.equals(transaction.get("underlying-symbol")))) {
                items.add(copyOf(transaction));
            }
        }
        items.sort(Comparator.comparing((Map<String, Object> t) -> String.valueOf(t.get("executed-at"))).reversed());
        return items;
    }

    // Order chains
    // ------------

    /**
     * The order chains of the accounts: on each underlying, an order that opens legs no open chain
     * holds starts a chain, and the later orders that close, add to or roll the chain's legs join it
     * until none of its legs is held. Filtered by underlying, by state (open, closed) and outcome
     * (winner: the realized gain with fees plus what the open legs are worth now is above zero), and
     * to the chains active between the times (null: no bound). Newest first.
     */
    synchronized List<Object> orderChains(Collection<String> numbers, String underlying, boolean winners, boolean losers,
                                          boolean open, boolean closed, OffsetDateTime startAt, OffsetDateTime endAt) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String number : numbers.isEmpty() ? accounts.keySet() : numbers) {
            Account account = accounts.get(number);
            for (Map<String, Object> chain : null == account ? List.<Map<String, Object>>of() : orderChains(account)) {
                Map<String, Object> computed = Json.child(chain, "computed-data");
                boolean isOpen = Json.bool(computed, "open");
                OffsetDateTime openedAt = OffsetDateTime.parse(Json.str(computed, "opened-at"));
                String closedAt = Json.str(computed, "closed-at");
                if ((null == underlying || underlying.equals(chain.get("underlying-symbol")))
                        && (isOpen ? open : closed) && (Json.bool(computed, "winner-total-gain") ? winners : losers)
                        && (null == endAt || !openedAt.isAfter(endAt))
                        && (null == startAt || isOpen || !OffsetDateTime.parse(closedAt).isBefore(startAt))) {
                    items.add(chain);
                }
            }
        }
        items.sort(Comparator.comparing((Map<String, Object> chain) -> Json.str(chain, "updated-at")).reversed());
        return new ArrayList<>(items);
    }

    /** A chain being built: its orders in fill order and the signed quantity held of each leg symbol. */
    private static final class Chain {
        final String underlying;
        final List<Map<String, Object>> orders = new ArrayList<>();
        final Map<String, Double> held = new LinkedHashMap<>();

        Chain(String underlying) {
            this.underlying = underlying;
        }

        boolean isOpen() {
            for (double quantity : held.values()) {
                if (Math.abs(quantity) > 1e-9) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The account's chains, from its orders with fills in the order of their first fill. */
    private List<Map<String, Object>> orderChains(Account account) {
        List<Map<String, Object>> filled = new ArrayList<>();
        for (Map<String, Object> order : account.orders) {
            if (null != firstFillAt(order)) {
                filled.add(order);
            }
        }
        filled.sort(Comparator.comparing(BrokerState::firstFillAt));
        List<Chain> chains = new ArrayList<>();
        for (Map<String, Object> order : filled) {
            Chain chain = null;
            for (Chain candidate : chains) {
                if (candidate.underlying.equals(order.get("underlying-symbol")) && candidate.isOpen()) {
                    for (Map<String, Object> leg : Json.children(order, "legs")) {
                        Double held = candidate.held.get(Json.str(leg, "symbol"));
                        if (null != held && Math.abs(held) > 1e-9 || Json.str(leg, "action").endsWith("Close")) {
                            chain = candidate;
                        }
                    }
                }
            }
            if (null == chain) {
                chain = new Chain(Json.str(order, "underlying-symbol"));
                chains.add(chain);
            }
            chain.orders.add(order);
            for (Map<String, Object> leg : Json.children(order, "legs")) {
                double quantity = filledQuantity(leg) * (Json.str(leg, "action").startsWith("Buy") ? 1 : -1);
                chain.held.merge(Json.str(leg, "symbol"), quantity, Double::sum);
            }
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Chain chain : chains) {
            result.add(orderChainJson(account, chain));
        }
        return result;
    }

    private static String firstFillAt(Map<String, Object> order) {
        String first = null;
        for (Map<String, Object> leg : Json.children(order, "legs")) {
            for (Map<String, Object> fill : Json.children(leg, "fills")) {
                String at = Json.str(fill, "filled-at");
                if (null != at && (null == first || OffsetDateTime.parse(at).isBefore(OffsetDateTime.parse(first)))) {
                    first = at;
                }
            }
        }
        return first;
    }

    private static double filledQuantity(Map<String, Object> leg) {
        double quantity = 0;
        for (Map<String, Object> fill : Json.children(leg, "fills")) {
            quantity += Json.num(fill, "quantity");
        }
        return quantity;
    }

    private static Map<String, Object> costJson(Map<String, Object> target, String field, double signed) {
        target.put(field, QuoteBook.round2(Math.abs(signed)));
        target.put(field + "-effect", signed > 0.005 ? "Credit" : signed < -0.005 ? "Debit" : "None");
        return target;
    }

    /**
     * A chain in the order chain parser's form: its orders as "order" nodes, an "open-positions"
     * node with the legs still held, and the computed figures: the realized gain is the net of the
     * chain's fills (so an open chain's total gain is that plus what its open legs are worth now),
     * the total cost that of its opening fills.
     */
    private Map<String, Object> orderChainJson(Account account, Chain chain) {
        Map<String, double[]> lots = new LinkedHashMap<>(); // symbol -> {signed quantity, last fill price, multiplier}
        double commissions = 0, clearing = 0, cashFlow = 0, openingCost = 0;
        List<Object> nodes = new ArrayList<>();
        String lastAt = null;
        for (Map<String, Object> order : chain.orders) {
            List<Object> legs = new ArrayList<>();
            double orderCash = 0;
            String orderAt = firstFillAt(order);
            for (Map<String, Object> leg : Json.children(order, "legs")) {
                String symbol = Json.str(leg, "symbol");
                String action = Json.str(leg, "action");
                boolean buy = action.startsWith("Buy");
                double multiplier = null == QuoteBook.Option.parse(symbol) ? 1 : 100;
                legs.add(Json.obj("symbol", symbol, "instrument-type", leg.get("instrument-type"), "action", action,
                        "order-quantity", leg.get("quantity"), "fill-quantity", filledQuantity(leg)));
                for (Map<String, Object> fill : Json.children(leg, "fills")) {
                    double quantity = Json.num(fill, "quantity");
                    double price = Json.num(fill, "fill-price");
                    double[] lot = lots.computeIfAbsent(symbol, k -> new double[]{0, 0, multiplier});
                    lot[0] += buy ? quantity : -quantity;
                    lot[1] = price;
                    double[] fees = fees(symbol, action, quantity);
                    commissions += fees[0];
                    clearing += fees[1];
                    orderCash += (buy ? -1 : 1) * quantity * price * multiplier;
                    openingCost += action.endsWith("Open") ? (buy ? -1 : 1) * quantity * price * multiplier : 0;
                    String at = Json.str(fill, "filled-at");
                    lastAt = null == lastAt || OffsetDateTime.parse(at).isAfter(OffsetDateTime.parse(lastAt)) ? at : lastAt;
                }
            }
            cashFlow += orderCash;
            Map<String, Object> node = Json.obj("type", "order", "id", order.get("id"), "occurred-at", orderAt,
                    "description", orderDescription(order), "legs", legs);
            nodes.add(costJson(node, "fill-cost-per-quantity", orderCash / orderUnits(order)));
        }
        Map<String, Object> first = chain.orders.get(0);
        String chainId = Json.str(first, "id");
        boolean open = chain.isOpen();
        double openValue = 0;
        if (open) {
            List<Object> entries = new ArrayList<>();
            for (Map.Entry<String, double[]> lot : lots.entrySet()) {
                double quantity = lot.getValue()[0];
                if (Math.abs(quantity) > 1e-9) {
                    String symbol = lot.getKey();
                    entries.add(Json.obj("symbol", symbol, "instrument-type", quotes.instrumentType(symbol),
                            "quantity", Math.abs(quantity), "quantity-direction", quantity > 0 ? "Long" : "Short"));
                    double mark = quotes.markFor(QuoteBook.marketSymbol(symbol));
                    openValue += quantity * (Double.isNaN(mark) ? lot.getValue()[1] : mark) * lot.getValue()[2];
                }
            }
            nodes.add(Json.obj("type", "open-positions", "id", chainId + "-open", "occurred-at", now(),
                    "description", "Open positions", "entries", entries));
        }
        // realized: what the chain's fills brought in or paid out; the open legs' worth comes on top
        double realized = cashFlow;
        double withFees = realized - commissions - clearing;
        String openedAt = firstFillAt(first);
        long end = open ? System.currentTimeMillis() : OffsetDateTime.parse(lastAt).toInstant().toEpochMilli();
        Map<String, Object> computed = Json.obj("open", open,
                "duration", end - OffsetDateTime.parse(openedAt).toInstant().toEpochMilli(),
                "opened-at", openedAt, "closed-at", open ? null : lastAt,
                "winner-total-gain", withFees + openValue > 0, "winner-realized", withFees > 0);
        costJson(computed, "total-fees", -clearing);
        costJson(computed, "total-commissions", -commissions);
        costJson(computed, "realized-gain", realized);
        costJson(computed, "realized-gain-with-fees", withFees);
        costJson(computed, "total-cost", openingCost);
        costJson(computed, "total-cost-per-unit", openingCost / orderUnits(first));
        return Json.obj("id", chainId, "account-number", account.number, "underlying-symbol", chain.underlying,
                "underlying-instrument-type", quotes.instrumentType(chain.underlying),
                "description", orderDescription(first), "updated-at", lastAt, "nodes", nodes, "computed-data", computed);
    }

    /** The units an order's price is per: its size, times 100 for option orders (a price per share). */
    private static double orderUnits(Map<String, Object> order) {
        double size = Json.num(order, "size");
        List<Map<String, Object>> legs = Json.children(order, "legs");
        boolean option = !legs.isEmpty() && null != QuoteBook.Option.parse(Json.str(legs.get(0), "symbol"));
        return (size > 0 ? size : 1) * (option ? 100 : 1);
    }

    /** "Buy to Open 2 AAPL 2028-01-21 220 Call" style: each leg's action, quantity and security. */
    private static String orderDescription(Map<String, Object> order) {
        List<String> parts = new ArrayList<>();
        for (Map<String, Object> leg : Json.children(order, "legs")) {
            QuoteBook.Option option = QuoteBook.Option.parse(Json.str(leg, "symbol"));
            parts.add(Json.str(leg, "action") + " " + QuoteBook.strikeText(Json.num(leg, "quantity")) + " "
                    + (null == option ? Json.str(leg, "symbol") : option.root + " " + option.expiration + " "
                    + QuoteBook.strikeText(option.strike) + (option.call ? " Call" : " Put")));
        }
        return String.join(", ", parts);
    }

    /** Tells the account's streamer connections of the chain that holds the order, after a fill. */
    private void publishOrderChain(Account account, Map<String, Object> order) {
        for (Map<String, Object> chain : orderChains(account)) {
            for (Map<String, Object> node : Json.children(chain, "nodes")) {
                if ("order".equals(node.get("type")) && order.get("id").equals(node.get("id"))) {
                    publish(account.number, "OrderChain", chain);
                    return;
                }
            }
        }
    }

    // Complex orders
    // --------------

    private static final Set<String> COMPLEX_TYPES = Set.of("OCO", "OTO", "OTOCO", "PAIRS");

    /**
     * A complex order from {"type", "trigger-order", "orders": [...]} (a PAIRS order also with its
     * "ratio-price-comparator" (gte, lte) and "ratio-price-threshold", kept and returned with it):
     * OTO and OTOCO orders wait
     * ("Contingent") until their trigger order fills; of OCO and OTOCO orders, the first to fill
     * cancels the others; PAIRS orders work side by side, both filling once their ratio holds.
     */
    synchronized Map<String, Object> placeComplexOrder(String number, Map<String, Object> body, boolean dryRun) {
        Account account = account(number);
        String type = null == Json.str(body, "type") ? null : Json.str(body, "type").toUpperCase(Locale.ROOT);
        if (!COMPLEX_TYPES.contains(type)) {
            throw new ApiError(422, "invalid_complex_order_type", "Complex order type " + type + " is not supported");
        }
        Map<String, Object> triggerIn = Json.child(body, "trigger-order");
        boolean triggered = "OTO".equals(type) || "OTOCO".equals(type);
        if (triggered != (null != triggerIn)) {
            throw new ApiError(422, "invalid_trigger_order", triggered ? type + " needs a trigger order" : type + " takes no trigger order");
        }
        List<Map<String, Object>> ordersIn = Json.children(body, "orders");
        if (ordersIn.isEmpty() || !"OTO".equals(type) && ordersIn.size() < 2) {
            throw new ApiError(422, "invalid_orders", type + " needs " + ("OTO".equals(type) ? "an order" : "two orders"));
        }
        Map<String, Object> trigger = null == triggerIn ? null : buildOrder(account, triggerIn, !dryRun);
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> orderIn : ordersIn) {
            orders.add(buildOrder(account, orderIn, !dryRun));
        }
        List<Map<String, Object>> all = new ArrayList<>();
        if (null != trigger) {
            all.add(trigger);
        }
        all.addAll(orders);
        double impact = 0;
        for (Map<String, Object> order : null != trigger ? List.of(trigger) : orders) {
            double orderImpact = checkBuyingPower(account, order);
            impact = "OCO".equals(type) ? Math.min(impact, orderImpact) : impact + orderImpact;
        }
        Map<String, Object> complex = Json.obj("id", dryRun ? null : Long.toString(nextComplexOrderId++),
                "account-number", account.number, "type", type,
                "trigger-order-id", null == trigger ? null : trigger.get("id"), "order-ids", new ArrayList<Object>());
        if ("PAIRS".equals(type) && null != body.get("ratio-price-comparator")) {
            // the direction (gte: at or above, lte: at or below) in which the price ratio must reach its threshold
            String comparator = Json.str(body, "ratio-price-comparator");
            double threshold = Json.num(body, "ratio-price-threshold");
            if (!"gte".equals(comparator) && !"lte".equals(comparator) || Double.isNaN(threshold)) {
                throw new ApiError(422, "invalid_ratio_price", "A pairs order's ratio-price-comparator is gte or lte, with a ratio-price-threshold");
            }
            complex.put("ratio-price-comparator", comparator);
            complex.put("ratio-price-threshold", threshold);
        }
        for (Map<String, Object> order : orders) {
            @SuppressWarnings("unchecked")
            List<Object> ids = (List<Object>) complex.get("order-ids");
            ids.add(order.get("id"));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (dryRun) {
            for (Map<String, Object> order : all) {
                order.remove("id");
            }
            Map<String, Object> preview = Json.obj("account-number", account.number, "type", type,
                    "trigger-order", trigger, "orders", orders);
            if (complex.containsKey("ratio-price-comparator")) {
                preview.put("ratio-price-comparator", complex.get("ratio-price-comparator"));
                preview.put("ratio-price-threshold", complex.get("ratio-price-threshold"));
            }
            result.put("complex-order", preview);
        } else {
            account.complexOrders.put(Json.str(complex, "id"), complex);
            for (Map<String, Object> order : all) {
                order.put("complex-order-id", complex.get("id"));
                boolean waits = triggered && order != trigger;
                order.put("status", waits || null != order.get("rules") ? "Contingent" : "Live");
                account.orders.add(order);
                publishOrder(account, order);
            }
            for (Map<String, Object> order : all) {
                evaluate(account, order);
            }
            result.put("complex-order", complexJson(account, complex));
        }
        result.putAll(preflightJson(account, all, impact));
        return result;
    }

    /** Cancels what still works of a complex order and places the new one in its stead. */
    synchronized Map<String, Object> replaceComplexOrder(String number, String complexOrderId, Map<String, Object> body) {
        cancelComplexOrder(number, complexOrderId);
        return placeComplexOrder(number, body, false);
    }

    synchronized Map<String, Object> cancelComplexOrder(String number, String complexOrderId) {
        Account account = account(number);
        Map<String, Object> complex = complexOrder(account, complexOrderId);
        for (Map<String, Object> order : complexMembers(account, complex)) {
            if (!TERMINAL.contains(Json.str(order, "status"))) {
                cancel(account, order, "Cancelled");
            }
        }
        return complexJson(account, complex);
    }

    synchronized Map<String, Object> complexOrderJson(String number, String complexOrderId) {
        Account account = account(number);
        return complexJson(account, complexOrder(account, complexOrderId));
    }

    /** The complex orders of which an order still works. */
    synchronized List<Object> liveComplexOrders(String number) {
        Account account = account(number);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> complex : account.complexOrders.values()) {
            for (Map<String, Object> order : complexMembers(account, complex)) {
                if (!TERMINAL.contains(Json.str(order, "status"))) {
                    items.add(complexJson(account, complex));
                    break;
                }
            }
        }
        return items;
    }

    private Map<String, Object> complexOrder(Account account, String complexOrderId) {
        Map<String, Object> complex = account.complexOrders.get(complexOrderId);
        if (null == complex) {
            throw new ApiError(404, "record_not_found", "Complex order " + complexOrderId + " not found");
        }
        return complex;
    }

    private List<Map<String, Object>> complexMembers(Account account, Map<String, Object> complex) {
        List<Map<String, Object>> members = new ArrayList<>();
        if (null != complex.get("trigger-order-id")) {
            members.add(order(account, Json.str(complex, "trigger-order-id")));
        }
        for (Object id : (List<?>) complex.get("order-ids")) {
            members.add(order(account, String.valueOf(id)));
        }
        return members;
    }

    private Map<String, Object> complexJson(Account account, Map<String, Object> complex) {
        List<Object> orders = new ArrayList<>();
        for (Object id : (List<?>) complex.get("order-ids")) {
            orders.add(copyOf(order(account, String.valueOf(id))));
        }
        Map<String, Object> json = Json.obj("id", complex.get("id"), "account-number", account.number, "type", complex.get("type"),
                "trigger-order", null == complex.get("trigger-order-id") ? null : copyOf(order(account, Json.str(complex, "trigger-order-id"))),
                "orders", orders);
        if (complex.containsKey("ratio-price-comparator")) {
            json.put("ratio-price-comparator", complex.get("ratio-price-comparator"));
            json.put("ratio-price-threshold", complex.get("ratio-price-threshold"));
        }
        return json;
    }

    /** True while the order waits for the trigger order of its complex order to fill. */
    private boolean triggerPending(Account account, Map<String, Object> order) {
        Map<String, Object> complex = null == order.get("complex-order-id") ? null : account.complexOrders.get(Json.str(order, "complex-order-id"));
        if (null == complex || null == complex.get("trigger-order-id") || complex.get("trigger-order-id").equals(order.get("id"))) {
            return false;
        }
        return !"Filled".equals(order(account, Json.str(complex, "trigger-order-id")).get("status"));
    }

    /**
     * After an order of a complex order filled or ended: a filled trigger frees its orders, a
     * cancelled one takes them along; the first of OCO/OTOCO orders to fill cancels the others.
     */
    private void afterComplexOrderChange(Account account, Map<String, Object> order) {
        Map<String, Object> complex = null == order.get("complex-order-id") ? null : account.complexOrders.get(Json.str(order, "complex-order-id"));
        if (null == complex) {
            return;
        }
        String status = Json.str(order, "status");
        boolean isTrigger = order.get("id").equals(complex.get("trigger-order-id"));
        for (Map<String, Object> member : complexMembers(account, complex)) {
            if (member == order || TERMINAL.contains(Json.str(member, "status")) || member.get("id").equals(complex.get("trigger-order-id"))) {
                continue;
            }
            if (isTrigger && "Filled".equals(status)) {
                if (null == member.get("rules")) {
                    member.put("status", "Live");
                    member.put("updated-at", updatedAt());
                    publishOrder(account, member);
                }
                evaluate(account, member);
            } else if (isTrigger || "Filled".equals(status) && !"PAIRS".equals(complex.get("type")) && !"OTO".equals(complex.get("type"))) {
                cancel(account, member, "Cancelled");
            }
        }
        publish(account.number, "ComplexOrder", complexJson(account, complex));
    }

    // Quote alerts
    // ------------

    synchronized List<Object> quoteAlerts() {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> alert : quoteAlerts.values()) {
            items.add(copyOf(alert));
        }
        return items;
    }

    /** An alert from {symbol, instrument-type, dx-symbol, field (Last, Bid, Ask, IV), operator (> or <), threshold}. */
    synchronized Map<String, Object> createQuoteAlert(Map<String, Object> body) {
        String symbol = Json.str(body, "symbol");
        String field = Json.str(body, "field");
        double threshold = Json.num(body, "threshold-numeric");
        if (Double.isNaN(threshold)) {
            threshold = Json.num(body, "threshold");
        }
        if (null == symbol && null == Json.str(body, "dx-symbol") || null == field || Double.isNaN(threshold)
                || !">".equals(Json.str(body, "operator")) && !"<".equals(Json.str(body, "operator"))) {
            throw new ApiError(422, "invalid_quote_alert", "A quote alert needs a symbol, a field, an operator (> or <) and a threshold");
        }
        Map<String, Object> alert = new LinkedHashMap<>(body);
        alert.put("alert-external-id", java.util.UUID.randomUUID().toString());
        alert.put("user-external-id", Json.str(user, "external-id"));
        alert.put("threshold-numeric", threshold);
        alert.put("created-at", now());
        alert.put("triggered-at", null);
        alert.put("dismissed-at", null);
        quoteAlerts.put(Json.str(alert, "alert-external-id"), alert);
        // The alert watch looks at it a moment after the create is answered, as a server's would.
        java.util.concurrent.CompletableFuture.delayedExecutor(1, java.util.concurrent.TimeUnit.SECONDS).execute(this::checkQuoteAlerts);
        return copyOf(alert);
    }

    synchronized void deleteQuoteAlert(String id) {
        if (null == quoteAlerts.remove(id)) {
            throw new ApiError(404, "record_not_found", "Quote alert " + id + " not found");
        }
    }

    /** Triggers the alerts whose quote crossed the threshold, and tells the user. */
    private synchronized void checkQuoteAlerts() {
        for (Map<String, Object> alert : quoteAlerts.values()) {
            if (null != alert.get("triggered-at")) {
                continue;
            }
            String market = null != Json.str(alert, "dx-symbol") ? Json.str(alert, "dx-symbol") : QuoteBook.marketSymbol(Json.str(alert, "symbol"));
            Map<String, Object> record = quotes.wireRecord(market);
            if (null == record) {
                continue;
            }
            String field = Json.str(alert, "field");
            double value = Json.num(record, "Bid".equalsIgnoreCase(field) ? "bidPrice" : "Ask".equalsIgnoreCase(field) ? "askPrice"
                    : "IV".equalsIgnoreCase(field) ? "volatility" : "price");
            double threshold = Json.num(alert, "threshold-numeric");
            boolean above = ">".equals(Json.str(alert, "operator"));
            if (!Double.isNaN(value) && (above ? value > threshold : value < threshold)) {
                alert.put("triggered-at", now());
                publishToUser("QuoteAlert", copyOf(alert));
            }
        }
    }

    /** The best bid and offer and the last trade of a symbol, as the order confirmation shows them. */
    synchronized Map<String, Object> nbbo(String symbol) {
        Map<String, Object> record = quotes.wireRecord(QuoteBook.marketSymbol(symbol));
        if (null == record) {
            throw new ApiError(404, "record_not_found", "No quote for " + symbol);
        }
        return Json.obj("symbol", symbol,
                "bid", record.get("bidPrice"), "bid-size", record.get("bidSize"), "bid-exchange", record.get("bidExchangeCode"),
                "ask", record.get("askPrice"), "ask-size", record.get("askSize"), "ask-exchange", record.get("askExchangeCode"),
                "last", record.get("price"), "last-size", record.get("size"), "last-exchange", record.get("exchangeCode"),
                "updated-at", now());
    }

    /** Exact symbols the server knows, with their description and instrument type. */
    synchronized List<Object> symbolInfo(Collection<String> symbols) {
        List<Object> items = new ArrayList<>();
        for (String symbol : symbols) {
            String trimmed = symbol.trim();
            Map<String, Object> record = quotes.isKnown(trimmed) ? quotes.wireRecord(QuoteBook.marketSymbol(trimmed)) : null;
            if (null != record) {
                items.add(Json.obj("symbol", trimmed, "description", record.get("description"),
                        "instrument-type", quotes.instrumentType(trimmed)));
            }
        }
        return items;
    }

    // Quotes
    // ------

    /** The wire records of the symbols the table knows. */
    synchronized Map<String, Object> quoteRecords(Collection<String> symbols) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (String symbol : symbols) {
            Map<String, Object> record = quotes.wireRecord(symbol);
            if (null != record) {
                result.put(symbol, record);
            }
        }
        return result;
    }

    /**
     * Changes a symbol's quote; working orders that became marketable fill, and the balances of
     * accounts holding the symbol (or its options) are published again.
     */
    synchronized Map<String, Object> updateQuote(String symbol, Map<String, Object> fields) {
        Map<String, Object> record = copyOf(quotes.update(symbol, fields));
        for (Account account : accounts.values()) {
            for (Map<String, Object> order : new ArrayList<>(account.orders)) {
                evaluate(account, order);
            }
            boolean holds = false;
            for (Position position : account.positions.values()) {
                holds |= position.quantity != 0 && symbol.equals(position.underlying);
            }
            if (holds) {
                publishBalance(account);
            }
        }
        checkQuoteAlerts();
        List<String> changed = List.of(symbol);
        events.add(() -> {
            for (Listener listener : listeners) {
                listener.quotesChanged(changed);
            }
        });
        return record;
    }

    /** The equity options held (quantity not zero) in any account. */
    private List<QuoteBook.Option> heldOptions() {
        List<QuoteBook.Option> held = new ArrayList<>();
        for (Account account : accounts.values()) {
            for (Position position : account.positions.values()) {
                QuoteBook.Option option = QuoteBook.Option.parse(position.symbol);
                if (null != option && position.quantity != 0) {
                    held.add(option);
                }
            }
        }
        return held;
    }

    synchronized Map<String, Object> optionChain(String symbol) {
        Map<String, Object> chain = quotes.nestedChain(symbol, heldOptions());
        if (null == chain) {
            throw new ApiError(404, "record_not_found", "No option chain for " + symbol);
        }
        return chain;
    }

    synchronized Map<String, Object> futuresOptionChain(String product) {
        List<QuoteBook.FutureOption> held = new ArrayList<>();
        for (Account account : accounts.values()) {
            for (Position position : account.positions.values()) {
                QuoteBook.FutureOption option = QuoteBook.FutureOption.parse(position.symbol);
                if (null != option && position.quantity != 0) {
                    held.add(option);
                }
            }
        }
        Map<String, Object> chain = quotes.futuresNestedChain(product, futures, held);
        if (null == chain) {
            throw new ApiError(404, "record_not_found", "No futures option chain for " + product);
        }
        return chain;
    }

    synchronized List<Object> marketMetrics(Collection<String> symbols) {
        List<Object> items = new ArrayList<>();
        for (String symbol : symbols) {
            Map<String, Object> metrics = quotes.marketMetrics(symbol.trim(), heldOptions());
            if (null != metrics) {
                items.add(metrics);
            }
        }
        return items;
    }

    synchronized List<Object> searchSymbols(String text) {
        return quotes.search(text);
    }

    synchronized Map<String, Object> equity(String symbol) {
        Map<String, Object> record = quotes.base(symbol);
        if (null == record || !"Equity".equals(quotes.instrumentType(symbol))) {
            throw new ApiError(404, "record_not_found", "No equity " + symbol);
        }
        return Json.obj("symbol", symbol, "description", Json.str(record, "description"),
                "instrument-type", "Equity", "is-etf", Json.bool(record, "etf"), "active", true,
                "overnight-trading-permitted", false,
                "options-session-time-in-forces", List.of("Day", "GTC", "GTD"));
    }

    // Reference data
    // --------------

    synchronized List<Object> artCards() {
        return new ArrayList<>((List<?>) Json.copy(artCards));
    }

    synchronized List<Object> dxscripts() {
        return new ArrayList<>((List<?>) Json.copy(dxscripts));
    }

    synchronized List<Object> cryptocurrencies() {
        return new ArrayList<>((List<?>) Json.copy(cryptocurrencies));
    }

    synchronized List<Object> futures() {
        return new ArrayList<>((List<?>) Json.copy(futures));
    }

    /** A bond's reference details: {symbol, maturity-date}. */
    synchronized Map<String, Object> bond(String symbol) {
        Map<String, Object> bond = bonds.get(symbol);
        if (null == bond) {
            throw new ApiError(404, "record_not_found", "No bond " + symbol);
        }
        return Json.obj("symbol", symbol, "maturity-date", bond.get("maturity-date"));
    }

    /** A fixed income security's last settlement: {symbol, close-price, close-yield-to-maturity (a fraction)}. */
    synchronized Map<String, Object> settlementPrice(String symbol) {
        Map<String, Object> bond = bonds.get(symbol);
        if (null == bond || Double.isNaN(Json.num(bond, "close-price"))) {
            throw new ApiError(404, "record_not_found", "No settlement price for " + symbol);
        }
        return Json.obj("symbol", symbol, "close-price", bond.get("close-price"),
                "close-yield-to-maturity", bond.get("close-yield-to-maturity"));
    }

    synchronized Map<String, Object> tastyliveStreams() {
        return copyOf(tastyliveStreams);
    }

    // News
    // ----

    /** The headlines of the stories that name the symbol, newest first: {id, headline, source, url, occurred-at}. */
    synchronized List<Object> newsHeadlines(String symbol) {
        List<Map<String, Object>> stories = new ArrayList<>();
        for (Map<String, Object> story : news) {
            Object symbols = story.get("symbols");
            if (symbols instanceof List && ((List<?>) symbols).contains(symbol)) {
                stories.add(story);
            }
        }
        stories.sort(Comparator.comparing((Map<String, Object> story) -> OffsetDateTime.parse(Json.str(story, "occurred-at"))).reversed());
        List<Object> headlines = new ArrayList<>();
        for (Map<String, Object> story : stories) {
            headlines.add(Json.obj("id", story.get("id"), "headline", story.get("headline"), "source", story.get("source"),
                    "url", story.get("url"), "occurred-at", story.get("occurred-at")));
        }
        return headlines;
    }

    /** One story: {id, headline, story}. */
    synchronized Map<String, Object> newsStory(String id) {
        for (Map<String, Object> story : news) {
            if (id.equals(Json.str(story, "id"))) {
                return Json.obj("id", id, "headline", story.get("headline"), "story", story.get("story"));
            }
        }
        throw new ApiError(404, "record_not_found", "No news story " + id);
    }

    // Follow feed
    // -----------

    synchronized Map<String, Object> followUser() {
        return copyOf(followUser);
    }

    synchronized List<Object> traders() {
        return new ArrayList<>((List<?>) Json.copy(traders));
    }

    /**
     * The public orders, of the named traders and underlyings when given (no filter: all), and of
     * the given attributes: open_close of the first leg, is_earnings_play, a placed_at date range
     * (the follow feed client's Date.toString() form) and the strategy.
     */
    synchronized List<Object> publicOrders(List<String> traderNames, List<String> underlyings, String openClose,
                                           String earningsPlay, String from, String to, String strategy) {
        Set<String> traderIds = new HashSet<>();
        for (Map<String, Object> trader : traders) {
            if (traderNames.contains(Json.str(trader, "name"))) {
                traderIds.add(Json.str(trader, "id"));
            }
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> order : publicOrders) {
            List<Map<String, Object>> legs = Json.children(order, "order_legs");
            String underlying = legs.isEmpty() ? null : Json.str(legs.get(0), "underlying_symbol");
            String placedAt = Json.str(order, "placed_at");
            if ((traderNames.isEmpty() || traderIds.contains(Json.str(order, "trader_id")))
                    && (underlyings.isEmpty() || underlyings.contains(underlying))
                    && (null == openClose || !legs.isEmpty() && openClose.equals(Json.str(legs.get(0), "open_close")))
                    && (null == earningsPlay || Boolean.parseBoolean(earningsPlay) == Json.bool(order, "is_earnings_play"))
                    && (null == strategy || strategy.equalsIgnoreCase(Json.str(order, "strategy")))
                    && (null == from || null != placedAt && !OffsetDateTime.parse(placedAt).isBefore(feedTime(from)))
                    && (null == to || null != placedAt && !OffsetDateTime.parse(placedAt).isAfter(feedTime(to)))) {
                items.add(copyOf(order));
            }
        }
        return items;
    }

    /** A time the follow feed client sends as Date.toString() gives it ("Mon Dec 14 00:00:00 UTC 2026"). */
    private static OffsetDateTime feedTime(String text) {
        try {
            return java.time.ZonedDateTime.parse(text, DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)).toOffsetDateTime();
        } catch (RuntimeException e) {
            throw new ApiError(422, "invalid_date_range", "Unreadable time " + text);
        }
    }

    // Communication preferences
    // -------------------------

    synchronized List<Object> communicationPreferences() {
        return new ArrayList<>((List<?>) Json.copy(new ArrayList<>(communicationPreferences.values())));
    }

    /** Saves whether the user gets the group's messages by email. */
    synchronized Map<String, Object> saveCommunicationPreference(String group, Map<String, Object> body) {
        if (!(body.get("email") instanceof Boolean)) {
            throw new ApiError(422, "invalid_email", "Give email as true or false");
        }
        Map<String, Object> preference = Json.obj("group", group, "email", body.get("email"));
        communicationPreferences.put(group, preference);
        return copyOf(preference);
    }

    // Custom position groups
    // ----------------------

    synchronized List<Object> positionGroups(String number) {
        return new ArrayList<>((List<?>) Json.copy(new ArrayList<>(account(number).positionGroups.values())));
    }

    /**
     * Creates a group (groupId null: a new id) or replaces the stored one with the body's name,
     * underlying and symbols.
     */
    synchronized Map<String, Object> savePositionGroup(String number, String groupId, Map<String, Object> body) {
        Account account = account(number);
        if (null != groupId && !account.positionGroups.containsKey(groupId)) {
            throw new ApiError(404, "record_not_found", "Position group " + groupId + " not found");
        }
        String name = Json.str(body, "name");
        if (null == name || name.trim().isEmpty()) {
            throw new ApiError(422, "invalid_name", "A position group needs a name");
        }
        List<Object> symbols = new ArrayList<>();
        if (body.get("symbols") instanceof List) {
            for (Object symbol : (List<?>) body.get("symbols")) {
                symbols.add(String.valueOf(symbol));
            }
        }
        String id = null != groupId ? groupId : Long.toString(nextPositionGroupId++);
        Map<String, Object> group = Json.obj("id", id, "name", name, "account-number", account.number);
        if (null != Json.str(body, "underlying-symbol")) {
            group.put("underlying-symbol", Json.str(body, "underlying-symbol"));
            group.put("underlying-instrument-type", Json.str(body, "underlying-instrument-type"));
        }
        group.put("symbols", symbols);
        account.positionGroups.put(id, group);
        return copyOf(group);
    }

    synchronized Map<String, Object> deletePositionGroup(String number, String groupId) {
        Map<String, Object> removed = account(number).positionGroups.remove(groupId);
        if (null == removed) {
            throw new ApiError(404, "record_not_found", "Position group " + groupId + " not found");
        }
        return removed;
    }

    // Watchlists
    // ----------

    synchronized List<Object> watchlists() {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> watchlist : watchlists.values()) {
            items.add(copyOf(watchlist));
        }
        return items;
    }

    synchronized Map<String, Object> watchlist(String name) {
        Map<String, Object> watchlist = watchlists.get(name);
        if (null == watchlist) {
            throw new ApiError(404, "record_not_found", "Watchlist " + name + " not found");
        }
        return copyOf(watchlist);
    }

    /**
     * Saves a watchlist under the name in its body; when saved under another name (a rename),
     * the old name is dropped.
     */
    synchronized Map<String, Object> saveWatchlist(String oldName, Map<String, Object> body, boolean create) {
        String name = Json.str(body, "name");
        if (null == name || name.trim().isEmpty()) {
            throw new ApiError(422, "invalid_name", "A watchlist needs a name");
        }
        if (create && watchlists.containsKey(name)) {
            throw new ApiError(422, "watchlist_exists", "A watchlist named " + name + " already exists");
        }
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> entry : Json.children(body, "watchlist-entries")) {
            String symbol = Json.str(entry, "symbol");
            if (null != symbol) {
                String type = Json.str(entry, "instrument-type");
                entries.add(Json.obj("symbol", symbol, "instrument-type", null != type ? type : quotes.instrumentType(symbol)));
            }
        }
        Map<String, Object> watchlist = Json.obj("name", name, "watchlist-entries", entries,
                "group-name", null != Json.str(body, "group-name") ? Json.str(body, "group-name") : "main",
                "order-index", null != body.get("order-index") ? body.get("order-index") : (long) watchlists.size());
        if (null != oldName && !oldName.equals(name)) {
            watchlists.remove(oldName);
        }
        watchlists.put(name, watchlist);
        return copyOf(watchlist);
    }

    synchronized Map<String, Object> deleteWatchlist(String name) {
        Map<String, Object> removed = watchlists.remove(name);
        if (null == removed) {
            throw new ApiError(404, "record_not_found", "Watchlist " + name + " not found");
        }
        return removed;
    }

    synchronized List<Object> publicWatchlists() {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> watchlist : publicWatchlists) {
            items.add(copyOf(watchlist));
        }
        return items;
    }

    // Preferences
    // -----------

    synchronized Map<String, Object> preferences(String namespace) {
        Map<String, Object> document = preferences.get(namespace);
        return null == document ? null : copyOf(document);
    }

    /** Merges a partial document into the stored one; a JSON null removes a value. */
    synchronized Map<String, Object> patchPreferences(String namespace, Map<String, Object> changes) {
        Map<String, Object> document = preferences.computeIfAbsent(namespace, n -> new LinkedHashMap<>());
        merge(document, changes);
        return copyOf(document);
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<String, Object> changes) {
        for (Map.Entry<String, Object> entry : changes.entrySet()) {
            Object value = entry.getValue();
            if (null == value) {
                target.remove(entry.getKey());
            } else if (value instanceof Map && target.get(entry.getKey()) instanceof Map) {
                merge((Map<String, Object>) target.get(entry.getKey()), (Map<String, Object>) value);
            } else {
                target.put(entry.getKey(), Json.copy(value));
            }
        }
    }

    /** Everything, for a look from outside (GET /admin/state). */
    synchronized Map<String, Object> snapshot() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("app-version", appVersion);
        result.put("sessions", sessions.size());
        List<Object> accountList = new ArrayList<>();
        for (Account account : accounts.values()) {
            accountList.add(Json.obj("account", Json.copy(account.info), "balances", balanceJson(account),
                    "positions", positions(account.number, true), "orders", Json.copy(account.orders),
                    "transactions", Json.copy(account.transactions),
                    "position-groups", positionGroups(account.number)));
        }
        result.put("accounts", accountList);
        result.put("watchlists", watchlists());
        result.put("communication-preferences", communicationPreferences());
        Map<String, Object> quoteTable = new LinkedHashMap<>();
        for (String symbol : quotes.symbols()) {
            quoteTable.put(symbol, copyOf(quotes.base(symbol)));
        }
        result.put("quotes", quoteTable);
        return result;
    }

    synchronized Set<String> accountNumbers() {
        return new java.util.LinkedHashSet<>(accounts.keySet());
    }
}
