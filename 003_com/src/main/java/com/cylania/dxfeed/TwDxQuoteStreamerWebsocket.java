/*
 * Adapts a websocket DXFeedStreamer to the DxQuoteStreamer interface. start connects with the
 * session's websocket URL and token and starts a ten-second ping. Socket state observers
 * registered in the constructor cancel or schedule reconnect attempts and report OPEN and CLOSE to
 * connection listeners. Retries are driven by an EndlessExponentialRetry that calls reconnect.
 * Subscription calls are passed straight to the streamer. It exposes no DXFeed and accepts no
 * DxFeedQdsListener.
 */
package com.cylania.dxfeed;

import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.net.SocketStateSupport;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.dx.net.RunLoopDxFeedStreamer;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;
import com.dxfeed.api.DXFeed;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.StringUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import tasty.runloop.EndlessExponentialRetry;
import com.cylania.runloop.Interval;

@Reusable
public class TwDxQuoteStreamerWebsocket implements DxQuoteStreamer {
    private static final Logger logger = LoggerFactory.getLogger(TwDxQuoteStreamerWebsocket.class);

    private final AppTwSession appTwSession;
    private final DXFeedStreamer dxFeedStreamer;
    /**
     * Non-null from start until stop and used as the started flag. start refuses to run while it
     * is set, and reconnect refuses to run while it is unset.
     */
    private RequestState connectRequestState;
    private final EndlessExponentialRetry reconnectLooper;
    private final Interval heartbeatInterval;
    private final List<ConnectionStateListener> connectionStateListeners;
    /**
     * Gates the retry loop. start sets it to true and stop sets it to false.
     */
    private boolean autoReconnect;

    @Inject
    public TwDxQuoteStreamerWebsocket(AppTwSession appTwSession, RunLoopDxFeedStreamer dxFeedStreamer, AsyncTaskService asyncTaskService, QuoteService quoteService) {
        // Sends a ping every 10000 ms while scheduled.
        this.heartbeatInterval = JavaFxRunLoop.createInterval(10000L, this::doHeartbeat);
        this.connectionStateListeners = new ArrayList<>();

        this.appTwSession = appTwSession;
        this.dxFeedStreamer = dxFeedStreamer;

        // The override makes schedule do nothing unless autoReconnect is set, so socket closes
        // after stop start no retries. Each retry runs reconnect on the async task run loop.
        this.reconnectLooper = new EndlessExponentialRetry(asyncTaskService.getRunLoop(), this::reconnect) {
            @Override
            public void schedule() {
                if(autoReconnect) {
                    super.schedule();
                    logger.debug("Scheduled reconnect with interval {}", getRandomizedInterval());
                }
            }

            @Override
            public void cancel() {
                logger.debug("Cancel reconnect");
                super.cancel();
            }
        };

        // On open, pending retries are cancelled and quotes are resubscribed, so symbols are sent
        // again after every new connection before listeners hear OPEN.
        dxFeedStreamer.registerSocketStateObserver(SocketStateSupport.State.OPEN, event -> {
            logger.info("Socket Open {}", event);
            reconnectLooper.cancel();
            quoteService.resubscribeQuotes();
            triggerConnectionState(SocketStateSupport.State.OPEN);
        });

        // Expects a CloseEvent. It stops pings and schedules a retry before notifying listeners.
        dxFeedStreamer.registerSocketStateObserver(SocketStateSupport.State.CLOSE, event -> {
            var closeEvent = (SocketStateSupport.CloseEvent)event;
            logger.info("Socket Closed {}: {}", closeEvent.getCode(), closeEvent.getReason());
            heartbeatInterval.cancel();
            reconnectLooper.schedule();
            triggerConnectionState(SocketStateSupport.State.CLOSE);
        });

        // Expects an ErrorEvent. Only OPEN and CLOSE reach connection listeners; an error just
        // stops pings and schedules a retry.
        dxFeedStreamer.registerSocketStateObserver(SocketStateSupport.State.ERROR, event -> {
            var errorEvent = (SocketStateSupport.ErrorEvent)event;
            heartbeatInterval.cancel();
            reconnectLooper.schedule();
            logger.warn("Socket Error", errorEvent.getError());
        });
    }

    /**
     * Notifies listeners synchronously on the calling thread, in registration order.
     */
    protected void triggerConnectionState(SocketStateSupport.State state) {
        for (ConnectionStateListener connectionStateListener : connectionStateListeners) {
            connectionStateListener.changed(state);
        }
    }

    protected void doHeartbeat() {
        dxFeedStreamer.sendPing();
    }

    /**
     * The token must be present, and a second start without a stop throws. autoReconnect is set
     * before connecting so that an early failure can already schedule a retry.
     */
    public void start() {
        if(null != connectRequestState)  throw new IllegalStateException();
        if(!StringUtil.isPresent(appTwSession.getStreamerToken())) throw new IllegalStateException();

        autoReconnect = true;

        var fullUrl = appTwSession.getQuoteStreamerTokenAuth().getWebsocketUrl();
        connectRequestState = dxFeedStreamer.connect(fullUrl, appTwSession.getStreamerToken());
        heartbeatInterval.schedule();
    }

    @Override
    public void stop() {
        if(null == connectRequestState)  return;

        // Cleared before the streamer is closed, so the resulting close event cannot schedule a
        // new retry.
        autoReconnect = false;
        reconnectLooper.cancel();
        heartbeatInterval.cancel();
        dxFeedStreamer.close();
        connectRequestState = null;
    }

    @Override
    public void setDxFeedQdsListener(DxFeedQdsListener dxFeedQdsListener) {
        // Not supported by this implementation. Market data reaches the application through the
        // streamer rather than through a DxFeedQdsListener.
        throw new UnsupportedOperationException();
    }

    @Override
    public DXFeed getDxFeed() {
        return null;
    }

    /**
     * Called directly and by the retry loop. It needs a token and a prior start, or it throws.
     */
    public void reconnect() {
        if(!StringUtil.isPresent(appTwSession.getStreamerToken())) throw new IllegalStateException();
        if(null == connectRequestState) throw new IllegalStateException();
        heartbeatInterval.cancel();
        // A new connection is made only after the close finishes and only if its result is loaded.
        // Otherwise pings stay cancelled and no connection is attempted here.
        dxFeedStreamer.close().addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                heartbeatInterval.schedule();
                reconnectLooper.cancel();
                var fullUrl = appTwSession.getQuoteStreamerTokenAuth().getWebsocketUrl();
                connectRequestState = dxFeedStreamer.connect(fullUrl, appTwSession.getStreamerToken());
            }
        });
    }

    /**
     * Unlike stop, this leaves connectRequestState and autoReconnect as they are, so reconnect
     * stays allowed, and a CLOSE reported by the streamer still schedules a retry.
     */
    public void pause() {
        heartbeatInterval.cancel();
        dxFeedStreamer.close();
    }

    @Override
    public boolean isClosed() {
        return dxFeedStreamer.isClosed();
    }

    /**
     * Each subscription method returns the streamer's own RequestState unchanged.
     */
    public RequestState subscribeToStockData(Collection<String> symbols){
        return dxFeedStreamer.subscribeToStockData(symbols);
    }

    public RequestState unsubscribeFromStockData(Collection<String> symbols){
        return dxFeedStreamer.unsubscribeFromStockData(symbols);
    }

    public RequestState subscribeToOptionData(Collection<String> symbols){
        return dxFeedStreamer.subscribeToOptionData(symbols);
    }

    public RequestState unsubscribeFromOptionData(Collection<String> symbols){
        return dxFeedStreamer.unsubscribeFromOptionData(symbols);
    }

    public RequestState subscribeToFuturesData(Collection<String> symbols){
        return dxFeedStreamer.subscribeToFuturesData(symbols);
    }

    public RequestState unsubscribeFromFuturesData(Collection<String> symbols) {
        return dxFeedStreamer.unsubscribeFromFuturesData(symbols);
    }

    public RequestState subscribeToCryptoData(Collection<String> symbols){
        return dxFeedStreamer.subscribeToCryptoData(symbols);
    }

    public RequestState unsubscribeFromCryptoData(Collection<String> symbols) {
        return dxFeedStreamer.unsubscribeFromCryptoData(symbols);
    }

    @Override
    public ConnectionStateListener addConnectionStateListener(ConnectionStateListener connectionStateListener) {
        connectionStateListeners.add(connectionStateListener);
        return connectionStateListener;
    }

    @Override
    public boolean removeConnectionStateListener(ConnectionStateListener connectionStateListener) {
        return connectionStateListeners.remove(connectionStateListener);
    }
}
