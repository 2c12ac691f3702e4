/*
 * Connects streamer position events to the transaction manager. The handler declares the event
 * type it answers to, and every event it observes asks the transaction manager to refreshIfLive.
 */
package tasty.ui.accounthistory;

import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.net.TwWebSocketStreamer;

import javax.inject.Inject;

/**
 * Reloads the account history when the streamer reports changed positions, which come with new
 * transactions, while the shown range reaches today.
 */
public class LiveTransactionsUpdater implements TwStreamerEventHandler {
    private final TransactionManager transactionManager;

    @Inject
    public LiveTransactionsUpdater(final TransactionManager transactionManager) {
        this.transactionManager = transactionManager;
    }

    @Override
    public TwWebSocketStreamer.EventType getEventType() {
        // CurrentPosition is the one event type this handler declares.
        return TwWebSocketStreamer.EventType.CurrentPosition;
    }

    @Override
    public void observe(final StreamerEvent event) {
        // The event's contents are ignored; whether a reload happens is left to refreshIfLive.
        transactionManager.refreshIfLive();
    }
}
