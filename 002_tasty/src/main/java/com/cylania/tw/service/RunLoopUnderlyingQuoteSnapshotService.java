/*
 * Adapts TwUnderlyingQuoteSnapshotService to the QuoteSnapshotService contract. Both entry points
 * funnel into updateSnapshots(memo), which starts one fetch for the whole collection and returns
 * that same memo at once. Callers watch the memo, not the return value, for completion.
 */
package com.cylania.tw.service;

import com.cylania.model.QuoteSnapshots;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Collection;

/**
 * Snapshots of underlying quotes taken from their market metrics; the quotes are filled and the
 * snapshots complete on the run loop. A snapshot completes even when the metrics could not be
 * loaded, so its quotes still go on to stream.
 */
public class RunLoopUnderlyingQuoteSnapshotService implements QuoteSnapshotService<UnderlyingQuote> {

    private final RunLoop runLoop;
    private final TwUnderlyingQuoteSnapshotService underlyingQuoteSnapshotService;

    public RunLoopUnderlyingQuoteSnapshotService(RunLoop runLoop, TwUnderlyingQuoteSnapshotService underlyingQuoteSnapshotService) {
        this.runLoop = runLoop;
        this.underlyingQuoteSnapshotService = underlyingQuoteSnapshotService;
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> getSnapshots(Collection<Security> securities) {
        QuoteSnapshots<UnderlyingQuote> snapshots = QuoteSnapshots.createEmptyUnderlying();
        return updateSnapshots(snapshots, securities);
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> memo, Collection<Security> securities) {
        for (Security security : securities) {
            memo.findByKeyElseCreate(security);
        }
        return updateSnapshots(memo);
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> memo) {
        underlyingQuoteSnapshotService.fetchSnapshots(memo, runLoop).addCompleteListener(rs -> {
            // The metrics hold no expirations: they are settled here, or a futures quote (no
            // stock snapshot handler settles its expirations) never completes.
            memo.forEach(quote -> quote.getExpirations().setCompleted(true));
            // The memo is marked loaded only after every expirations list is settled, so its
            // listeners see completed expirations.
            memo.setLoaded();
        });
        return memo;
    }
}
