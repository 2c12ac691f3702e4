/*
 * Implements DxQuoteStreamer on top of a DXFeedStreamer connection to the session's websocket URL,
 * authenticated with the streamer token. start opens the connection and schedules a ping every ten
 * seconds, and stop, pause and reconnect cancel that ping before closing. Socket OPEN and CLOSE
 * events are passed to the connection state listener on the JavaFX thread, while ERROR is only
 * logged. Subscribe and unsubscribe calls go straight to the underlying streamer, which supplies
 * the returned RequestState.
 */
package com.cylania.dxfeed;

import com.cylania.dx.net.DXFeedStreamer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.net.SocketStateSupport;
import com.cylania.runloop.Interval;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;
import com.dxfeed.api.DXFeed;

import java.util.Collection;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TwDxQuoteStreamerWebsocket implements DxQuoteStreamer {

    private static final Logger logger = LoggerFactory.getLogger(TwDxQuoteStreamerWebsocket.class);


    private final AppTwSession appTwSession;
    private final DXFeedStreamer dxFeedStreamer;

    /**
     * Non-null from start until stop, and it serves as the started flag for start, stop and
     * reconnect.
     */
    private RequestState connectRequestState;

    /**
     * Period 1000*10 ms, that is 10 s; it is created here but runs only after start or a completed
     * reconnect schedules it.
     */
    private final Interval heartbeatInterval = JavaFxRunLoop.createInterval(1000*10, this::doHeartbeat);

    private ConnectionStateListener connectionStateListener = DUMMY_LISTENER;

    public TwDxQuoteStreamerWebsocket(AppTwSession appTwSession, DXFeedStreamer dxFeedStreamer) {
        this.appTwSession = appTwSession;
        this.dxFeedStreamer = dxFeedStreamer;

        // The observers are registered once, at construction; each reads connectionStateListener
        // when its runLater task runs, so a listener set later still receives events.
        dxFeedStreamer.registerSocketStateObserver(SocketStateSupport.State.OPEN, event -> {
            logger.info("Socket Open {}", event);
            Platform.runLater(() -> connectionStateListener.changed(SocketStateSupport.State.OPEN));
        });
        dxFeedStreamer.registerSocketStateObserver(SocketStateSupport.State.CLOSE, event -> {
            logger.info("Socket Closed {}", event);
            Platform.runLater(() -> connectionStateListener.changed(SocketStateSupport.State.CLOSE));
        });
        // ERROR is only logged and never passed to the connection state listener.
        dxFeedStreamer.registerSocketStateObserver(SocketStateSupport.State.ERROR, event -> {
            logger.warn("Socket Error {}", event);
        });
    }

    protected void doHeartbeat() {
        dxFeedStreamer.sendPing();
    }

    @Override
    public void start() {

        // Throws if already started or if StringUtil.isPresent rejects the streamer token.
        if(null != connectRequestState) {
            throw new IllegalStateException();
        }
        if(!StringUtil.isPresent(appTwSession.getStreamerToken())) {
            throw new IllegalStateException();
        }

        String fullUrl = appTwSession.getQuoteStreamerTokenAuth().getWebsocketUrl();
        connectRequestState = dxFeedStreamer.connect(fullUrl, appTwSession.getStreamerToken());

        heartbeatInterval.schedule();

    }

    @Override
    public void stop() {
        if (null == connectRequestState) {
            return;
        }
        heartbeatInterval.cancel();
        dxFeedStreamer.close();
        connectRequestState = null;
    }

    /**
     * Events are not delivered through a listener in this class, so this method always throws.
     */
    @Override
    public void setDxFeedQdsListener(DxFeedQdsListener dxFeedQdsListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DXFeed getDxFeed() {
        return null;
    }

    @Override
    public void reconnect() {
        if(!StringUtil.isPresent(appTwSession.getStreamerToken())) {
            throw new IllegalStateException();
        }
        if(null == connectRequestState) {
            throw new IllegalStateException();
        }
        // The ping stops before close. Reconnecting and rescheduling the ping happen only in the
        // close completion callback, and only when the close RequestState is loaded; otherwise
        // neither is restarted.
        heartbeatInterval.cancel();
        dxFeedStreamer.close().addCompleteListener(rs -> {
            if(rs.isLoaded()) {
                heartbeatInterval.schedule();
                String fullUrl = appTwSession.getQuoteStreamerTokenAuth().getWebsocketUrl();
                connectRequestState = dxFeedStreamer.connect(fullUrl, appTwSession.getStreamerToken());
            }
        });

    }

    @Override
    public void pause() {
        // Unlike stop, this keeps connectRequestState, so reconnect is still allowed afterwards
        // while start would throw.
        heartbeatInterval.cancel();
        dxFeedStreamer.close();
    }

    @Override
    public boolean isClosed() {
        return dxFeedStreamer.isClosed();
    }

    public RequestState subscribeToStockData(Collection<String> symbols) {
        return dxFeedStreamer.subscribeToStockData(symbols);
    }

    public RequestState unsubscribeFromStockData(Collection<String> symbols) {
        return dxFeedStreamer.unsubscribeFromStockData(symbols);
    }

    public RequestState subscribeToOptionData(Collection<String> symbols) {
        return dxFeedStreamer.subscribeToOptionData(symbols);
    }
    public RequestState unsubscribeFromOptionData(Collection<String> symbols) {
        return dxFeedStreamer.unsubscribeFromOptionData(symbols);
    }

    /**
     * Futures go through the streamer's own futures calls, unlike the Qds streamer, which reuses
     * its underlyings subscription.
     */
    public RequestState subscribeToFuturesData(Collection<String> symbols) {
        return dxFeedStreamer.subscribeToFuturesData(symbols);
    }

    public RequestState unsubscribeFromFuturesData(Collection<String> symbols) {
        return dxFeedStreamer.unsubscribeFromFuturesData(symbols);
    }

    @Override
    public void setConnectionStateListener(ConnectionStateListener connectionStateListener) {
        this.connectionStateListener = null == connectionStateListener ? DUMMY_LISTENER : connectionStateListener;
    }
}
