/*
 * Keeps one account-data streaming web socket running for the desktop app and reacts to its
 * lifecycle. The constructor registers socket-state observers that mirror OPEN, CLOSE and ERROR
 * into a JavaFX property on the FX thread. It also attaches handlers for order, position,
 * trading-status, balance and live-transaction messages. connect() starts the socket and
 * subscribes the session's accounts, while stop() turns automatic reconnection off. A Throttle on
 * the JavaFX run loop calls reconnect() after CLOSE or ERROR while autoReconnect is true.
 * reconnect() closes the socket, clears the stale ready state, connects again and then refreshes
 * the included accounts.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.accounthistory.TransactionController;
import com.cylania.desktop.manager.StreamerManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.tw.service.TwJavaFxWebSocketStreamer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.net.SocketStateSupport;
import com.cylania.runloop.Throttle;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.StreamerEventHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler;
import com.cylania.util.RequestState;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Responsible for opening a streamer and updating data every time a message
 * comes.
 */
@Singleton
public class TwStreamerManager implements StreamerManager {
  private static final Logger logger = LoggerFactory.getLogger(TwStreamerManager.class);
  private final TwWebSocketStreamer webSocketStreamer;
  private final AppTwSession appTwSession;
  private final AccountService accountService;
  private final UnifiedAccountsManager unifiedAccountsManager;
  /**
   * Written only inside Platform.runLater blocks, so JavaFX listeners see changes on the FX
   * application thread. It holds null until the first socket-state event arrives.
   */
  private ReadOnlyObjectWrapper<SocketStateSupport.State> streamerStateProperty = new ReadOnlyObjectWrapper<>(this, "streamerState");
  /**
   * Set true by connect() and false by stop(). The throttle's task checks it when it fires, so a
   * reconnect that was already scheduled does nothing after stop().
   */
  private boolean autoReconnect = false;
  /**
   * Set true by stop() and forceClose(), and reset to false by the OPEN observer. That reset runs
   * directly on the observer's calling thread, before the runLater block.
   */
  private boolean explicitCloseRequested = false;
  /**
   * Delayed reconnect trigger. schedule() is called by the CLOSE and ERROR observers, and cancel()
   * by the OPEN observer and stop(); 10_000L is the interval handed to Throttle. The two overrides
   * only add debug logging around the base behaviour.
   */
  private final Throttle reconnectLooper = new Throttle(JavaFxRunLoop.INSTANCE, 10_000L, () -> {
    if (autoReconnect) {
      reconnect();
    }
  }) {
    @Override
    public void schedule() {
      TwStreamerManager.logger.debug("Schedule reconnect");
      super.schedule();
    }

    @Override
    public void cancel() {
      TwStreamerManager.logger.debug("Cancel reconnect");
      super.cancel();
    }
  };

  @Inject public TwStreamerManager(
      TwJavaFxWebSocketStreamer webSocketStreamer,
      AppTwSession appTwSession,
      OrderMessageHandler orderMessageHandler,
      CurrentPositionMessageHandler currentPositionHandler,
      TradingStatusMessageHandler tradingStatusMessageHandler,
      AccountBalanceMessageHandler accountBalanceMessageHandler,
      TransactionController transactionController,
      AccountService accountService,
      UnifiedAccountsManager unifiedAccountsManager) {
    this.webSocketStreamer = webSocketStreamer;
    this.appTwSession = appTwSession;
    this.accountService = accountService;
    this.unifiedAccountsManager = unifiedAccountsManager;

    // On ERROR the socket is closed explicitly and a reconnect is scheduled. The event is cast to
    // ErrorEvent, so an ERROR notification of any other type would throw ClassCastException inside
    // the runLater task.
    webSocketStreamer.registerSocketStateObserver(
        SocketStateSupport.State.ERROR,
        event -> Platform.runLater(() -> {
          streamerStateProperty.setValue(SocketStateSupport.State.ERROR);
          SocketStateSupport.ErrorEvent errorEvent = (SocketStateSupport.ErrorEvent) event;
          logger.warn("Source: " + errorEvent.getSource(), errorEvent.getError());

          // Close as a reaction to an error
          webSocketStreamer.close();
          reconnectLooper.schedule();
        })
    );
    webSocketStreamer.registerSocketStateObserver(
        SocketStateSupport.State.OPEN,
        event -> {
          explicitCloseRequested = false;
          Platform.runLater(() -> {
            logger.info("Socket opened");
            streamerStateProperty.setValue(SocketStateSupport.State.OPEN);
            // Cancels a reconnect queued by an earlier CLOSE or ERROR, so a socket that opened in
            // the meantime is not closed and reopened when the throttle fires.
            reconnectLooper.cancel();
          });
        }
    );
    webSocketStreamer.registerSocketStateObserver(
        SocketStateSupport.State.CLOSE,
        event -> Platform.runLater(() -> {
          logger.info("Socket closed");
          streamerStateProperty.setValue(SocketStateSupport.State.CLOSE);
          // Scheduled even after stop() or forceClose(); whether anything happens depends on
          // autoReconnect at fire time. Because forceClose() leaves autoReconnect true, it is
          // followed by an automatic reconnect if connect() had been called.
          reconnectLooper.schedule();
        })
    );
    // Handlers are registered once here, and nothing in this class removes them, so they stay
    // attached across close and reconnect cycles of the same streamer.
    webSocketStreamer.addObserver(orderMessageHandler);
    webSocketStreamer.addObserver(currentPositionHandler);
    webSocketStreamer.addObserver(tradingStatusMessageHandler);
    webSocketStreamer.addObserver(accountBalanceMessageHandler);
    webSocketStreamer.addObserver(new LiveTransactionsUpdater(transactionController));
  }

  @Override
  public RequestState connect() {
    // autoReconnect is enabled before the early returns, so even a call that finds the socket
    // already open arms automatic reconnection.
    autoReconnect = true;
    if (!webSocketStreamer.isClosed()) return webSocketStreamer.getStreamerReadyState();
    // A closed socket whose ready state is still completed gets that old state back without a new
    // start(). reconnect() resets the ready state first so that this branch is skipped and start()
    // runs.
    if (webSocketStreamer.getStreamerReadyState().isCompleted()) {
      return webSocketStreamer.getStreamerReadyState();
    } else {
      RequestState start = webSocketStreamer.start();
      start.addCompleteListener(rs -> {
        if (rs.isLoaded()) {
          // Accounts are subscribed only if start loads. Otherwise no subscription is sent, and
          // the returned state carries the outcome to the caller.
          webSocketStreamer.subscribeToAccounts(appTwSession.getAccounts());
        }
      });
      return start;
    }
  }

  @Override
  public RequestState stop() {
    // The flags are set and the throttle cancelled before close(). The reconnect that the
    // resulting CLOSE event schedules then finds autoReconnect false and does nothing.
    explicitCloseRequested = true;
    autoReconnect = false;
    reconnectLooper.cancel();
    return webSocketStreamer.close();
  }

  @Override
  public RequestState reconnect() {
    logger.info("Reconnecting");
    // The caller gets this new state at once. It completes only after close and connect have both
    // finished, by mirroring the connect result, and on success after the account refresh has been
    // requested.
    RequestState complete = new RequestState();
    webSocketStreamer.close().addCompleteListener(closeRs -> {
      logger.debug("Close {}", closeRs.getDetailedStatus());
      // Clean previous state socket
      webSocketStreamer.getStreamerReadyState().resetRequestState();
      RequestState rs = connect();
      rs.addCompleteListener(connectRs -> {
        logger.debug("Connect {}", connectRs.getDetailedStatus());
        if (connectRs.isLoaded()) {
          // Only a reconnect pushes the included accounts to the account service; a first
          // connect() call does not.
          accountService.updateAccounts(unifiedAccountsManager.getIncludedAccounts());
        }
        complete.syncWithAnotherRequest(connectRs);
      });
    });
    return complete;
  }

  @Override
  public RequestState reconnect(RequestState.CompleteListener listener) {
    // The listener is attached to the combined state, so it fires after both the close and the
    // connect have finished.
    RequestState reconnect = reconnect();
    reconnect.addCompleteListener(listener);
    return reconnect;
  }

  /**
   * Unlike stop(), leaves autoReconnect and the throttle untouched and discards the RequestState
   * returned by close().
   */
  public void forceClose() {
    explicitCloseRequested = true;
    webSocketStreamer.close();
  }

  @Override
  public boolean isConnected() {
    return !webSocketStreamer.isClosed();
  }

  @Override
  public ReadOnlyProperty<SocketStateSupport.State> streamerStateProperty() {
    return streamerStateProperty;
  }

  @Override
  public boolean isExplicitCloseRequested() {
    return explicitCloseRequested;
  }

  /**
   * Refreshes the transaction view when notified; getEventType() reports CurrentPosition. The
   * event's contents are ignored, since observe() only calls refreshIfLive().
   */
  private static class LiveTransactionsUpdater implements StreamerEventHandler {
    private final TransactionController transactionController;

    private LiveTransactionsUpdater(TransactionController transactionController) {
      this.transactionController = transactionController;
    }

    public TwWebSocketStreamer.EventType getEventType() {
      return TwWebSocketStreamer.EventType.CurrentPosition;
    }

    @Override
    public void observe(StreamerEvent event) {
      transactionController.refreshIfLive();
    }
  }
}
