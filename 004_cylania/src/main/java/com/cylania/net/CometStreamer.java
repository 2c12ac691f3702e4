/*
 * Runs a Bayeux-style request protocol over one WebSocket. connect opens the socket and then sends
 * a handshake. The handshake reply supplies the clientId, after which a /meta/connect is sent and
 * any requests queued in the meantime are flushed. Each outgoing request takes an id from a shared
 * counter and stays in requestMap until a reply with that id arrives. Messages that carry data go
 * straight to the Listener by channel. When the socket closes, the clientId is cleared and every
 * pending request is failed.
 */
package com.cylania.net;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.util.RequestState;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CometStreamer {

    private final JsonBuilderFactory jsonBuilderFactory;
    private final WebSocketClient webSocketClient;
    private final String url;
    private final CometStreamer.Listener cometListener;
    private final WebSocketListener webSocketListener;
    private final CometStreamerUtil cometUtil;
    private final JsonResponseConverter jsonResponseConverter;

    /**
     * Pending requests keyed by id. An entry is added when its request is created and removed when
     * processResponse matches its reply.
     */
    private final Map<Integer, AsyncCometRequest> requestMap = new ConcurrentHashMap<>();

    /**
     * Starts at 1 and is shared by every kind of request, so ids are unique within one streamer.
     * On a fresh streamer, connect uses 1 for the handshake and 2 for /meta/connect.
     */
    private final AtomicInteger requestIdCounter = new AtomicInteger(1);

    /**
     * Data requests made while there is no clientId wait here, holding the ids already reserved
     * for them, until the handshake reply releases them.
     */
    private final List<QueuedMessage> queuedMessages = new LinkedList<>();

    /**
     * Set only from a handshake reply and reset to null on close. While it is null, data requests
     * are queued and ping throws.
     */
    private String clientId;

    public boolean isClosed() {
        return webSocketClient.isClosed();
    }

    public static class QueuedMessage {
        final String channel;
        final JsonObjectBuilder data;
        final int requestId;

        public QueuedMessage(String channel, JsonObjectBuilder data, int requestId) {
            this.channel = channel;
            this.data = data;
            this.requestId = requestId;
        }
    }

    public CometStreamer(
            String url,
            CometStreamer.Listener listener,
            JsonBuilderFactory jsonBuilderFactory,
            WebSocketClient webSocketClient,
            JsonResponseConverter jsonResponseConverter
    ) {
        this.url = url;
        this.cometListener = listener;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.webSocketClient = webSocketClient;
        this.jsonResponseConverter = jsonResponseConverter;
        this.cometUtil = new CometStreamerUtil(jsonBuilderFactory);
        this.webSocketListener = new WebSocketListener(listener);
    }

    public RequestState connect() {
        return connect(null);
    }

    public RequestState connect(String authToken) {
        final RequestState cometConnect = new RequestState();
        final RequestState webSocketConnectRequest = webSocketClient.connect(url, webSocketListener);
        webSocketConnectRequest.addCompleteListener(new WebSocketConnectHandler(cometConnect, authToken));
        return cometConnect;
    }

    public RequestState close() {
        return webSocketClient.close();
    }

    /**
     * A message with a data field counts as channel traffic and goes to receiveData, even if it
     * also has an id. Otherwise an id marks a reply: its request is removed and passed to the
     * listener. Messages with neither field are skipped. An unknown id is reported through
     * onError, and the loop carries on.
     */
    protected void processResponse(List<SourceHelper> messages) {
        for (final SourceHelper message : messages) {
            if (message.hasField("data")) {
                cometListener.receiveData(this, message.get("channel"), message);
            } else if (message.hasField("id")) {
                final int id = message.getInt("id");
                final AsyncCometRequest request = requestMap.remove(id);
                if (null == request) {
                    cometListener.onError(this, new IllegalStateException("Failed to find a request for id: " + id));
                    continue;
                }
                cometListener.onRequestComplete(request, message);
            }
        }
    }

    /**
     * A helper a Listener can call from onRequestComplete. It attaches the reply, then completes
     * the request as failed if the reply has an error field, or as loaded otherwise.
     * processResponse does not complete requests itself, so the handshake and connect handlers run
     * only once the listener does.
     */
    public static void defaultRequestCompleteHandler(
            CometStreamer.AsyncCometRequest request,
            SourceHelper message
    ) {
        request.setMessage(message);
        if (message.hasField("error")) {
            request.setErrorMessage(message.get("error"));
        } else {
            request.setLoaded();
        }
    }

    /**
     * Needs the clientId from a finished handshake and throws IllegalStateException without it,
     * unlike requestData, which queues. The request is mapped before sending so that its reply can
     * be matched.
     */
    public AsyncCometRequest ping() {
        if (null == clientId) {
            throw new IllegalStateException("clientId missing");
        }
        final int requestId = requestIdCounter.getAndIncrement();
        final String message = cometUtil.pingConnectRequest(requestId, clientId);
        final AsyncCometRequest asyncCometRequest = new AsyncCometRequest(requestId);
        requestMap.put(requestId, asyncCometRequest);
        webSocketClient.send(message);
        return asyncCometRequest;
    }

    /**
     * The id is reserved and the request mapped even when the message is only queued, so the
     * returned object completes once the queued message is sent and answered.
     */
    public AsyncCometRequest requestData(String channel, JsonObjectBuilder data) {
        final int requestId = requestIdCounter.getAndIncrement();
        final AsyncCometRequest asyncCometRequest = new AsyncCometRequest(requestId);
        requestMap.put(requestId, asyncCometRequest);
        if (null == clientId) {
            queuedMessages.add(new QueuedMessage(channel, data, requestId));
        } else {
            final String message = cometUtil.genericRequest(requestId, clientId, channel, data);
            webSocketClient.send(message);
        }
        return asyncCometRequest;
    }

    /**
     * Adapts raw socket callbacks. Incoming text is parsed as a JSON array of objects, and on
     * close the streamer's own state is updated before the Listener is told.
     */
    public class WebSocketListener implements WebSocketClient.Listener {

        final CometStreamer.Listener listener;

        public WebSocketListener(CometStreamer.Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onOpen(WebSocketClient client) {
            listener.onOpen(CometStreamer.this);
        }

        @Override
        public void onClose(WebSocketClient client, int code, String reason) {
            CometStreamer.this.clientId = null;
            // Fails each pending request with the close reason and code, so callers waiting on
            // them get a result.
            for (final AsyncCometRequest req : requestMap.values()) {
                req.setErrorMessage(reason, code);
            }
            listener.onClose(CometStreamer.this, code, reason);
        }

        @Override
        public void onError(WebSocketClient client, Throwable error) {
            listener.onError(CometStreamer.this, error);
        }

        @Override
        public void onMessage(WebSocketClient client, String message) {
            final List<SourceHelper> sourceHelpers = jsonResponseConverter.parseArrayOfObjects(message);
            processResponse(sourceHelpers);
        }

    }

    /**
     * The RequestState for one id. Its reply is attached through setMessage, and the handshake
     * handler reads the clientId from that reply.
     */
    public class AsyncCometRequest extends RequestState {

        private final int requestId;
        private SourceHelper message;

        public AsyncCometRequest(int requestId) {
            this.requestId = requestId;
        }

        public int getRequestId() {
            return requestId;
        }

        public SourceHelper getMessage() {
            return message;
        }

        public void setMessage(SourceHelper message) {
            this.message = message;
        }
    }

    /**
     * Runs when the socket connect finishes. On success it sends the handshake; otherwise it
     * copies the socket's outcome onto the state that connect returned.
     */
    private class WebSocketConnectHandler implements RequestState.CompleteListener {
        private final RequestState cometConnect;
        private final String authToken;

        public WebSocketConnectHandler(RequestState cometConnect, String authToken) {
            this.cometConnect = cometConnect;
            this.authToken = authToken;
        }

        @Override
        public void onComplete(RequestState state) {
            if (state.isLoaded()) {
                // The socket may report loaded yet already be closed. That case fails the connect
                // state instead of sending.
                if (webSocketClient.isClosed()) {
                    cometConnect.setErrorMessage("WebSocket connected but is closed unexpectedly");
                } else {
                    final int requestId = requestIdCounter.getAndIncrement();
                    final String handshake = cometUtil.handshakeRequest(requestId, authToken);
                    final AsyncCometRequest asyncCometRequest = new AsyncCometRequest(requestId);
                    asyncCometRequest.addCompleteListener(new HandshakeCompleteHandler(cometConnect));
                    requestMap.put(requestId, asyncCometRequest);
                    webSocketClient.send(handshake);
                    // The state returned by connect is marked loaded as soon as the handshake is
                    // sent, before any reply. Later handshake or /meta/connect outcomes are
                    // written onto the same state.
                    cometConnect.setLoaded();
                }
            } else {
                cometConnect.syncWithAnotherRequest(state);
            }
        }
    }

    /**
     * Runs when the handshake's request completes. On success it stores the clientId, sends
     * /meta/connect and flushes the queue; a failed handshake is copied onto the connect state.
     */
    private class HandshakeCompleteHandler implements RequestState.CompleteListener {

        private final RequestState cometConnect;

        public HandshakeCompleteHandler(RequestState cometConnect) {
            this.cometConnect = cometConnect;
        }

        @Override
        public void onComplete(RequestState state) {
            if (state.isLoaded()) {
                final AsyncCometRequest request = (AsyncCometRequest) state;
                final SourceHelper message = request.getMessage();
                final String clientId = message.get("clientId");
                // A reply without a clientId fails the connect state and closes the socket. The
                // clientId stays null, so data requests keep queuing.
                if (null == clientId) {
                    cometConnect.setErrorMessage("Failed to acquire client id");
                    webSocketClient.close();
                    return;
                }
                CometStreamer.this.clientId = clientId;

                final int requestId = requestIdCounter.getAndIncrement();
                final String metaConnect = cometUtil.initialConnectRequest(requestId, clientId);

                final AsyncCometRequest asyncCometRequest = new AsyncCometRequest(requestId);
                asyncCometRequest.addCompleteListener(new CometConnectHandler());
                requestMap.put(requestId, asyncCometRequest);

                webSocketClient.send(metaConnect);

                // The queue is flushed only after /meta/connect has been sent, so queued messages
                // follow it on the socket.
                if (!queuedMessages.isEmpty()) {
                    releaseQueuedMessages();
                }
            } else {
                cometConnect.syncWithAnotherRequest(state);
            }
        }

        /**
         * Sends each queued message with its original id and the new clientId, then empties the
         * queue. Their requests are already in requestMap, so the replies are matched as usual.
         */
        private void releaseQueuedMessages() {
            for (final QueuedMessage queuedMessage : queuedMessages) {
                final String queueJson = cometUtil.genericRequest(
                        queuedMessage.requestId,
                        clientId,
                        queuedMessage.channel,
                        queuedMessage.data
                );
                webSocketClient.send(queueJson);
            }
            queuedMessages.clear();
        }

        private class CometConnectHandler implements RequestState.CompleteListener {
            @Override
            public void onComplete(RequestState state) {
                cometConnect.syncWithAnotherRequest(state);
            }
        }

    }

    /**
     * Callbacks supplied by the owner. onRequestComplete receives every matched reply and has to
     * finish the request, for instance through defaultRequestCompleteHandler.
     */
    public interface Listener {
        void onOpen(CometStreamer streamer);

        void onClose(CometStreamer streamer, int code, String reason);

        void onError(CometStreamer streamer, Throwable ex);

        void receiveData(CometStreamer streamer, String channel, SourceHelper message);

        void onRequestComplete(CometStreamer.AsyncCometRequest request, SourceHelper helper);
    }
}
