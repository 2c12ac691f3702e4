/*
 * Holds the watchlist table's selection, auto-refresh switch and filters, on top of the sort state
 * it inherits. Both setters announce changes through willTrigger and trigger, which is how
 * WatchlistTableManager learns of them. The filters are created once and never replaced, so they
 * are exposed without property keys.
 */
package tasty.ui;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.filter.EarningsRangeFilter;
import com.cylania.filter.IvRankFilter;
import com.cylania.filter.LiquidityRatingFilter;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.Quote;

import tasty.ui.boule.table.BouleTableSortState;

/**
 * What the watchlist table shows: the selected watchlist, its filters, its sort, and whether it
 * keeps re-filtering and re-sorting as quotes move.
 */
public class WatchlistTableState extends BouleTableSortState<Quote> {

    /**
     * Keys that observers register on; the sort keys come from BouleTableSortState.
     */
    public enum Property implements Key {
        selectedWatchlist,
        autoRefreshEnabled,
    }

    private final EarningsRangeFilter earningsFilter = new EarningsRangeFilter();
    private final IvRankFilter ivRankFilter = new IvRankFilter();
    private final LiquidityRatingFilter liquidityRatingFilter = new LiquidityRatingFilter();
    private Watchlist selectedWatchlist;
    /**
     * Starts false, so no periodic refresh runs until it is switched on.
     */
    private boolean autoRefreshEnabled;

    public EarningsRangeFilter getEarningsFilter() {
        return earningsFilter;
    }

    public IvRankFilter getIvRankFilter() {
        return ivRankFilter;
    }

    public LiquidityRatingFilter getLiquidityRatingFilter() {
        return liquidityRatingFilter;
    }

    public Watchlist getSelectedWatchlist() {
        return selectedWatchlist;
    }

    public void setSelectedWatchlist(final Watchlist selectedWatchlist) {
        // Compares by identity: passing the same instance fires nothing, while an equal but
        // distinct Watchlist counts as a change.
        if (this.selectedWatchlist == selectedWatchlist) {
            return;
        }
        // The event is built before the field changes, so it carries the old and new values;
        // observers are told only after the assignment.
        final ChangeEvent event = willTrigger(Property.selectedWatchlist, this.selectedWatchlist, selectedWatchlist);
        this.selectedWatchlist = selectedWatchlist;
        trigger(event);
    }

    public boolean isAutoRefreshEnabled() {
        return autoRefreshEnabled;
    }

    public void setAutoRefreshEnabled(final boolean autoRefreshEnabled) {
        if (this.autoRefreshEnabled == autoRefreshEnabled) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.autoRefreshEnabled, this.autoRefreshEnabled, autoRefreshEnabled);
        this.autoRefreshEnabled = autoRefreshEnabled;
        trigger(event);
    }
}
