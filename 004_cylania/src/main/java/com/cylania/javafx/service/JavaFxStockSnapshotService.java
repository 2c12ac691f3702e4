/*
 * Batches quote-snapshot update requests into a single call to a delegate service, then pushes the
 * results back into every snapshot that asked. The update methods add the requested quotes to one
 * shared queue, register the caller's snapshot, schedule a debounced flush and return the caller's
 * snapshot at once, before any data arrives. The flush copies and clears the queue, sends the copy
 * to the delegate, and on completion syncs each registered snapshot from that copy.
 */
package com.cylania.javafx.service;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.model.QuoteSnapshots;
import com.cylania.runloop.LoopRunnable;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.RequestState;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class JavaFxStockSnapshotService implements QuoteSnapshotService<UnderlyingQuote> {
    private final QuoteSnapshotService<UnderlyingQuote> delegate;
    /**
     * Accumulates every quote requested since the last flush; emptied by the debounced callback.
     */
    private final QuoteSnapshots<UnderlyingQuote> queuedQuotes = new QuoteSnapshots<>(UnderlyingQuote.class, QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, 100);
    /**
     * Snapshots waiting for the next flush; a LinkedHashSet, so a snapshot registered twice before
     * a flush is synced only once.
     */
    private final Set<QuoteSnapshots<UnderlyingQuote>> queuedSnapshots = new LinkedHashSet<>(20);
    private final LoopRunnable debounce;

    /**
     * Completion listener that holds the copies from one flush, so snapshots are synced from the
     * request that actually carried their quotes.
     */
    private static class UpdateSnapshotComplete implements RequestState.CompleteListener {
        private final QuoteSnapshots<UnderlyingQuote> queuedQuotes;
        private final Set<QuoteSnapshots<UnderlyingQuote>> queuedSnapshots;

        public UpdateSnapshotComplete(QuoteSnapshots<UnderlyingQuote> queuedQuotes, Set<QuoteSnapshots<UnderlyingQuote>> queuedSnapshots) {
            this.queuedQuotes = queuedQuotes;
            this.queuedSnapshots = queuedSnapshots;
        }

        @Override
        public void onComplete(RequestState requestState) {
            for (QuoteSnapshots<UnderlyingQuote> snapshot : queuedSnapshots) {
                snapshot.syncWithAnotherRequest(queuedQuotes);
            }
        }
    }

    @Inject
    public JavaFxStockSnapshotService(@Named("doughStockSnapshotService") QuoteSnapshotService<UnderlyingQuote> delegate) {
        this.delegate = delegate;
        // Copies are taken before clearing because the live queue and set are refilled by new
        // requests while this batch is still in flight; everything queued up to this point goes
        // out in one delegate call.
        debounce = JavaFxRunLoop.createDebounce(100, () -> {
            QuoteSnapshots<UnderlyingQuote> queueCopy = new QuoteSnapshots<>(UnderlyingQuote.class, queuedQuotes);
            Set<QuoteSnapshots<UnderlyingQuote>> snapshotsCopy = new LinkedHashSet<>(queuedSnapshots);
            queuedQuotes.clear();
            queuedSnapshots.clear();
            delegate.updateSnapshots(queueCopy).addCompleteListener(new UpdateSnapshotComplete(queueCopy, snapshotsCopy));
        });
    }

    public QuoteSnapshots<UnderlyingQuote> getSnapshots(Collection<Security> collection) {
        // Builds a fresh snapshot with one entry per security, sized to the collection, and then
        // queues it like any other update.
        QuoteSnapshots<UnderlyingQuote> snapshot = new QuoteSnapshots<>(UnderlyingQuote.class, QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, collection.size());
        for (Security security : collection) {
            snapshot.findByKeyElseCreate(security);
        }
        return updateSnapshots(snapshot);
    }

    /**
     * Queues only the quotes for the given securities, creating missing entries, but registers the
     * whole snapshot for syncing when the batch completes.
     */
    public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> quoteSnapshots, Collection<Security> collection) {
        for (Security security : collection) {
            UnderlyingQuote quote = quoteSnapshots.findByKeyElseCreate(security);
            queuedQuotes.add(quote);
        }
        queuedSnapshots.add(quoteSnapshots);
        debounce.schedule();
        return quoteSnapshots;
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> quoteSnapshots) {
        //Register the snapshot so it is synced with the combined request once it completes
        queuedSnapshots.add(quoteSnapshots);
        queuedQuotes.addAll(quoteSnapshots);
        debounce.schedule();
        return quoteSnapshots;
    }
}
