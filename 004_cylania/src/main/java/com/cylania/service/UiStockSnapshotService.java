/*
 * Collects quote snapshot requests from the UI and sends them to the delegate service in batches,
 * then copies the delegate's results back into each requesting snapshot. Both update methods add
 * quotes to the shared queue, register the caller's snapshot and schedule the debounce task, then
 * return the caller's snapshot at once. When the debounce task runs, it moves the queued quotes
 * and snapshots into copies, clears the shared fields and sends one delegate request for the
 * copied quotes. When that request completes, UpdateSnapshotComplete syncs every copied snapshot
 * with the batched result.
 */
package com.cylania.service;

import com.cylania.model.QuoteSnapshots;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UiStockSnapshotService implements QuoteSnapshotService<UnderlyingQuote> {
    private final QuoteSnapshotService<UnderlyingQuote> delegate;
    /**
     * Holds the quotes of every pending request, so one delegate call covers all of them.
     */
    private final QuoteSnapshots<UnderlyingQuote> queuedQuotes = new QuoteSnapshots<>(UnderlyingQuote.class, QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, 100);
    /**
     * The snapshots to sync once the batch completes. LinkedHashSet keeps them in insertion order
     * and stores an equal snapshot only once, even if it is queued more than once in the same
     * batch.
     */
    private final Set<QuoteSnapshots<UnderlyingQuote>> queuedSnapshots = new LinkedHashSet<>(20);
    private final LoopRunnable debounce;

    /**
     * Static, so it holds only the copies it is given and never the live fields, which are cleared
     * and refilled for the next batch.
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
            for ( QuoteSnapshots<UnderlyingQuote> queuedSnapshot : queuedSnapshots ) {
                // Each waiting snapshot pulls its values from the batch that was actually sent.
                queuedSnapshot.syncWithAnotherRequest(queuedQuotes);
            }
        }
    }

    @Inject
    public UiStockSnapshotService(
            final AsyncTaskService asyncTaskService,
            final QuoteSnapshotService<UnderlyingQuote> delegate
    ) {
        this.delegate = delegate;
        // Batches queued quotes into a single delegate request, then syncs every waiting snapshot with the result
        this.debounce = asyncTaskService.createDebounce(100L, new Runnable() {
            @Override
            public void run() {
                // Copies are taken before the clear below, because the delegate request and its
                // listener still need the contents.
                final QuoteSnapshots<UnderlyingQuote> queueCopy = new QuoteSnapshots<>(UnderlyingQuote.class, queuedQuotes);
                final Set<QuoteSnapshots<UnderlyingQuote>> snapshotsCopy = new LinkedHashSet<>(queuedSnapshots);
                queuedQuotes.clear();
                // After the clear, calls made while the delegate request is in flight start a
                // fresh batch.
                queuedSnapshots.clear();

                delegate.updateSnapshots(queueCopy).addCompleteListener(new UpdateSnapshotComplete(queueCopy, snapshotsCopy));
            }
        });
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> getSnapshots(Collection<Security> collection) {
        // The third argument is sized to the number of securities requested.
        QuoteSnapshots<UnderlyingQuote> snapshot = new QuoteSnapshots<>(UnderlyingQuote.class, QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, collection.size());
        for ( Security security : collection ) {
            snapshot.findByKeyElseCreate(security);
        }

        // Goes through the queued path, so the returned snapshot is empty until the batch that
        // carries it completes.
        return updateSnapshots(snapshot);
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> quoteSnapshots, Collection<Security> collection) {
        for ( Security security : collection ) {
            UnderlyingQuote quote = quoteSnapshots.findByKeyElseCreate(security);
            // The quote object belongs to the caller's snapshot and is also queued for the batch.
            queuedQuotes.add(quote);
        }
        queuedSnapshots.add(quoteSnapshots);
        // Calls made before the debounce task runs are sent in the same delegate request.
        debounce.schedule();
        return quoteSnapshots;
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> quoteSnapshots) {
        queuedSnapshots.add(quoteSnapshots);
        // Queues every quote already in the snapshot, not only newly created ones.
        queuedQuotes.addAll(quoteSnapshots);
        debounce.schedule();
        return quoteSnapshots;
    }
}
