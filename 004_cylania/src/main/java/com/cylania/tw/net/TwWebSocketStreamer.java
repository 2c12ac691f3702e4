/*
 * Keeps one JSON-over-WebSocket connection to the streamer URL from TwEnvironment, sends subscribe
 * and heartbeat requests, and turns incoming messages into StreamerEvent objects for registered
 * observers. start() must run first: it needs a session auth token, connects with this object as
 * listener, and returns streamerReadyState, which takes the connect result when it finishes. Every
 * request is built by createRequest and sent by sendMessage, so all share one counter and a
 * "source" field. A heartbeat timer is scheduled on connect and again on each heartbeat reply, and
 * closes or errors cancel it and reset the ready state.
 */
package com.cylania.tw.net;

import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClient;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.net.WebSocketStateSupport;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.streamer.StreamerEventHandler;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwWebSocketStreamer extends WebSocketStateSupport implements WebSocketClient.Listener {
    /**
     * Sent as the "action" of heartbeat requests and compared with the "action" of incoming
     * messages, so both directions must use this same word.
     */
    public static final String HEARTBEAT = "heartbeat";

    /**
     * Names must match the incoming "type" text exactly, case included, because the static block
     * indexes them by name(); Unknown also stands for any type not listed.
     */
    public enum EventType implements Key {
        Unknown,
        Order,
        CurrentPosition,
        TradingStatus,
        AccountBalance,
        AccountMessage,
        CustomerMessage,
        GlobalMessage,
        YearProfitLossEntry,
        ComplexOrder,
        OrderChain,
        PublicWatchlists,
        UnderlyingYearGainSummary,
        LastAccountState,
        QuoteAlert
    }

    /**
     * Filled once by the static block below from EventType.values(); parseEventType only reads it.
     */
    private static Map<String,EventType> EVENT_TYPE_MAP = new HashMap<>();

    private final DoughLogger doughLogger;
    /**
     * Starts at zero, so the first request after construction carries request-id 0, the next 1,
     * and so on, across all request kinds.
     */
    private final AtomicInteger requestCounter = new AtomicInteger();
    /**
     * Returned by start() and getStreamerReadyState(); it takes the connect result and is reset on
     * close or error.
     */
    private final RequestState streamerReadyState = new RequestState();
    private final Throttle heartbeatTimer;
    private final WebSocketClient webSocketClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    private final JsonResponseConverter jsonResponseConverter;
    private final TwEnvironment twEnvironment;
    private final TwSession twSession;
    private final PlatformDetails platformDetails;
    private final ObserverRegistry<StreamerEvent> observerRegistry = new ObserverRegistry<>();

    /**
     * Scheduled through heartbeatTimer; each run sends one heartbeat request.
     */
    private final Runnable sendHearbeatRunnable = new Runnable() {
        @Override
        public void run() {
            sendHeartbeat();
        }
    };

    @Inject
    public TwWebSocketStreamer(WebSocketClientFactory webSocketClientFactory, JsonBuilderFactory jsonBuilderFactory, JsonResponseConverter jsonResponseConverter, TwEnvironment twEnvironment, TwSession twSession, RunLoop runLoop, PlatformDetails platformDetails, DoughLoggerFactory doughLoggerFactory) {
        this.doughLogger = doughLoggerFactory.getLogger(getClass());
        this.webSocketClient = webSocketClientFactory.create();
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.jsonResponseConverter = jsonResponseConverter;
        this.twEnvironment = twEnvironment;
        this.twSession = twSession;
        // 20 seconds becomes 20000 ms for the Throttle that runs the heartbeat on the given
        // RunLoop.
        this.heartbeatTimer = new Throttle(runLoop, TimeUnit.SECONDS.toMillis(20), sendHearbeatRunnable);
        this.platformDetails = platformDetails;
    }

    public boolean isClosed() {
        return webSocketClient.isClosed();
    }

    protected JsonObjectBuilder createRequest(boolean includeAuthToken) {
        JsonObjectBuilder json = jsonBuilderFactory.createObject();
        // getAndIncrement hands out the current value, so each request gets its own id even if
        // requests are built from different threads.
        json.put("request-id",requestCounter.getAndIncrement());
        if (includeAuthToken) {
            json.put("auth-token",twSession.getAuthToken());
        }
        return json;
    }

    protected RequestState sendMessage(JsonObjectBuilder json) {
        // Added last, just before serializing, so every outgoing message carries the platform name
        // whatever the caller built.
        json.put("source",platformDetails.getName());
        String serialized = json.toJson();
        doughLogger.debug("Send request: {}", serialized);
        return webSocketClient.send(serialized);
    }

    public RequestState start() {
        // A second start() while the ready state is completed is a programming error, not a
        // recoverable state.
        if (streamerReadyState.isCompleted()) {
            throw new IllegalStateException("Trying to start TW Streamer connection when one is already started");
        }

        // With no auth token no connection is attempted; the caller gets an error state, not
        // streamerReadyState.
        if (!StringUtil.isPresent(twSession.getAuthToken())) {
            return RequestState.error("TW Session auth token missing");
        }

        // Passing this as listener routes onMessage, onClose and onError here; the complete
        // listener finishes the ready state.
        webSocketClient.connect(twEnvironment.getStreamerUrl(),this).addCompleteListener(onWebSocketClientConnectComplete);

        return streamerReadyState;
    }

    private final RequestState.CompleteListener onWebSocketClientConnectComplete = new RequestState.CompleteListener() {
        @Override
        public void onComplete(RequestState state) {
            doughLogger.info("TW Streamer started {}",state.getDetailedStatus());
            syncStreamerReadyState(state);
            // Scheduled once the connect attempt completes; later runs are scheduled only when a
            // heartbeat reply arrives in handleOneMessage.
            heartbeatTimer.schedule();
        }
    };

    protected void syncStreamerReadyState(RequestState state) {
        streamerReadyState.syncWithAnotherRequest(state);
    }

    public void sendHeartbeat() {
        JsonObjectBuilder json = createRequest(true);
        json.put("action", HEARTBEAT);
        sendMessage(json);
    }

    // Subscribe to account info and updates
    public RequestState subscribeToAccounts(Collection<Account> accounts) {
        // Null and empty collections both return an error state and send nothing.
        if (null == accounts || accounts.isEmpty()) {
            return RequestState.error("accounts empty");
        }
        JsonObjectBuilder json = createRequest(true);
        json.put("action","account-subscribe");
        // Several accounts go as a JSON array, one as a plain string: ids "A1" and "B2" give
        // "value":["A1","B2"], but only "A1" gives "value":"A1".
        if (accounts.size() > 1) {
            JsonArrayBuilder jsonAccountIds = json.createNestedArray("value");
            for (Account account : accounts) {
                jsonAccountIds.add(account.getAccountId());
            }
        } else {
            String accountId = accounts.iterator().next().getAccountId();
            json.put("value", accountId);
        }

        return sendMessage(json);
    }

    public RequestState subscribeMessageToUser(TwSession twSession) {
        // The token comes from the session passed in, not the injected one, so it is added by hand
        // rather than by createRequest(true).
        JsonObjectBuilder json = createRequest(false);
        json.put("action", "user-message-subscribe");
        json.put("auth-token",twSession.getAuthToken());
        return sendMessage(json);
    }

    @Override
    public void onMessage(WebSocketClient webSocketClient, String text) {
        SourceHelper helper = jsonResponseConverter.convert(text);
        // A message with a "results" array is a batch; each entry is handled in array order as if
        // it came alone.
        if (helper.hasField("results")) {
            SourceArrayHelper results = helper.getArray("results");
            for (int i = 0, length = results.length(); i < length;i++) {
                SourceHelper result = results.getChild(i);
                handleOneMessage(result);
            }
        } else {
            handleOneMessage(helper);
        }
    }

    protected void handleOneMessage(SourceHelper helper) {
        doughLogger.debug("Received message: {}",helper);
        try {
            // "action" is checked before "type", so a message carrying both counts as a reply and
            // fires no event.
            if (helper.hasField("action")) {
                // A heartbeat reply restarts the heartbeat timer
                String action = helper.get("action");
                if (HEARTBEAT.equals(action)) {
                    heartbeatTimer.schedule();
                }
            } else if (helper.hasField("type")) {
                String typeRaw = helper.get("type");
                SourceHelper data = helper.getChild("data");

                // Unlisted types still reach observers, as EventType.Unknown.
                EventType eventType = parseEventType(typeRaw);

                observerRegistry.trigger(new StreamerEvent(this,eventType,data));
            } else {
                doughLogger.warn("Unknown message {}",helper);
            }
        } catch (Exception e) {
            doughLogger.error("Failed to process message " + helper, e);
        }
    }

    public static EventType parseEventType(String typeRaw) {
        EventType value = EVENT_TYPE_MAP.get(typeRaw);
        // Lookup is exact: "Order" gives Order, while "order" or null gives Unknown.
        return value == null ? EventType.Unknown : value;
    }

    public Observer<StreamerEvent> addObserver(StreamerEventHandler observer) {
        // The handler is registered under its own event type, and the returned Observer is what
        // the registry handed back.
        return observerRegistry.add(observer.getEventType(),observer);
    }

    static {
        EventType[] values = EventType.values();
        for (EventType eventType : values) {
            EVENT_TYPE_MAP.put(eventType.name(), eventType);
        }
    }

    // Close
    @Override
    public void onClose(WebSocketClient webSocketClient, int code, String reason) {
        super.onClose(webSocketClient, code, reason);
        // Stopping the heartbeat and resetting the ready state lets start() be called again for a
        // new connection.
        heartbeatTimer.cancel();
        streamerReadyState.resetRequestState();
        doughLogger.info("Socket closed {} {}",code,reason);
    }

    // Error
    @Override
    public void onError(WebSocketClient webSocketClient, Throwable ex) {
        super.onError(webSocketClient, ex);
        heartbeatTimer.cancel();
        streamerReadyState.resetRequestState();
        doughLogger.warn("Socket error",ex);
        // After an error the socket is closed as well.
        close();
    }

    public RequestState close() {
        return webSocketClient.close();
    }

    public RequestState getStreamerReadyState() {
        return streamerReadyState;
    }
}
