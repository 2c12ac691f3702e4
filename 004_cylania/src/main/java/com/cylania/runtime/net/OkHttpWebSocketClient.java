/*
 * Manages a single web socket connection over OkHttp. connect creates an inner Client listener,
 * rewrites the ws scheme to http, and opens the socket. The returned RequestState completes on
 * onOpen, or fails when the socket closes or fails first. Outgoing messages and the close frame
 * are queued on the Client's single-thread executor, which is shut down after close or failure.
 * The client and connecting fields are written both by the public methods and by OkHttp callback
 * threads.
 */
package com.cylania.runtime.net;

import com.cylania.net.WebSocketClient;
import com.cylania.util.RequestState;
import com.cylania.util.SimpleThreadFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class OkHttpWebSocketClient implements WebSocketClient {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private final OkHttpClient okHttpClient;
    private Client client;

    /**
     * One Client exists per connection attempt. It holds the socket once open, plus one state
     * reporting the open and one reporting the close.
     */
    private class Client extends WebSocketListener {
        private final Listener listener;
        final RequestState connectionOpenState = new RequestState();
        final RequestState closeState = new RequestState();
        /**
         * A single thread keeps sends and the close frame in submission order and off the caller's
         * thread.
         */
        final ExecutorService executor = Executors.newSingleThreadExecutor(new SimpleThreadFactory("ok-http-web-socket-client"));

        /**
         * Null until onOpen and again after close or failure; isClosed depends only on this.
         */
        WebSocket webSocket;

        public Client(Listener listener) {
            this.listener = listener;
        }

        public boolean isClosed() {
            return null == this.webSocket;
        }

        public void send(String message) {
            if(isClosed()) {
                return;
            }

            // SendMessage checks isClosed again because the socket may close between queuing and
            // running.
            this.executor.execute(new SendMessage(message));
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if(null == webSocket) {
                throw new IllegalArgumentException("websocket is null");
            }

            this.webSocket = webSocket;

            this.listener.onOpen(OkHttpWebSocketClient.this);
            // The listener hears onOpen before connecting clears and the open state completes.
            connecting = false;
            this.connectionOpenState.setLoaded();
        }

        @Override
        public void onMessage(WebSocket webSocket, String message) {
            this.listener.onMessage(OkHttpWebSocketClient.this, message);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // Clearing the outer client first makes the outer isClosed report closed before the
            // listener is told.
            client = null;
            this.listener.onClose(OkHttpWebSocketClient.this, code, reason);
            // If the socket closes before it opened, the open state fails with the close reason
            // and code.
            if (!this.connectionOpenState.isCompleted()) {
                this.connectionOpenState.setErrorMessage(reason, code);
            }

            this.closeState.setLoaded();

            connecting = false;

            this.webSocket = null;
            // Tasks already queued still run after shutdown, but webSocket is now null, so they
            // return without sending.
            this.executor.shutdown();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable ex, Response response) {
            client = null;
            this.listener.onError(OkHttpWebSocketClient.this, ex);

            if (!this.connectionOpenState.isCompleted()) {
                this.connectionOpenState.setErrorMessage(ex.toString());
            }

            // A failure after opening also fails a pending close state.
            if (!this.closeState.isCompleted()) {
                this.closeState.setErrorMessage(ex.toString());
            }

            connecting = false;

            this.webSocket = null;
            this.executor.shutdown();
        }

        public void close() {
            this.executor.submit(new SendClose());
        }

        private class SendMessage implements Runnable {

            private final String message;

            public SendMessage(String message) {
                this.message = message;
            }

            @Override
            public void run() {
                if(isClosed()) {
                    return;
                }

                webSocket.send(this.message);
            }
        }

        private class SendClose implements Runnable {

            @Override
            public void run() {
                if(isClosed()) {
                    return;
                }

                // 1000 is the normal closure code; OkHttp rejects codes below 1000
                webSocket.close(1000, null);
            }
        }
    }

    /**
     * Set from connect until onOpen, onClosed or onFailure. A second connect in this window
     * returns the same pending open state instead of opening another socket.
     */
    private boolean connecting = false;

    public OkHttpWebSocketClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public boolean isClosed() {
        return null == this.client || this.client.isClosed();
    }

    @Override
    public RequestState connect(String url, Listener listener) {
        // While connecting, the Client's webSocket is still null, so isClosed is true and the
        // connecting branch below is reached. Only an open connection makes this throw.
        if(!isClosed()) {
            throw new IllegalStateException("Trying to connect again before closing previous connection");
        }

        if(this.connecting) {
            if(null == this.client) {
                // client could be nulled after above if and before here
                return RequestState.error("Closed before connect");
            }

            return this.client.connectionOpenState;
        }

        this.connecting = true;
        this.client = new Client(listener);
        URL httpUrl = convertToUrl(url);

        Request req = new Request.Builder()
                .url(httpUrl)
                .get()
                .build();

        // newWebSocket returns at once. OkHttp callbacks on other threads may clear client before
        // the check below.
        this.okHttpClient.newWebSocket(req, this.client);
        if(null == this.client) {
            // client could be nulled after above if and before here
            return RequestState.error("Closed");
        }
        return this.client.connectionOpenState;
    }

    public static URL convertToUrl(String url) {
        String httpUrl = url.replaceFirst("ws", "http");
        try {
            return new URL(httpUrl);
        } catch(MalformedURLException e) {
            // A malformed URL is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public RequestState send(String message) {
        if(isClosed()) {
            return RequestState.error("Connection closed");
        }

        RequestState requestState = new RequestState();

        this.client.send(message);

        // The returned state is completed right after queuing. It does not report whether the
        // frame was actually sent.
        requestState.setCompleted(true);

        return requestState;
    }

    @Override
    public RequestState close() {
        // Kept here: a failure callback on an OkHttp thread may clear this.client meanwhile.
        final Client client = this.client;
        if(null == client || client.isClosed()) {
            return RequestState.success();
        }

        client.close();
        // closeState completes later, in onClosed or onFailure. client is cleared at once, so
        // isClosed reports true and a new connect can start immediately.
        RequestState closeState = client.closeState;
        this.client = null;

        return closeState;
    }
}
