/*
 * Configures the paginated column manager for watchlist rows of quotes with the full column set.
 */
package tasty.ui;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Quote;

import java.util.Arrays;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.WatchlistColumnType;

/**
 * Pages the columns of the watchlist table, every {@link WatchlistColumnType} in order.
 */
public class WatchlistPaginatedColumnsManager extends BoulePaginatedColumnsManager<Quote> {

    @Inject
    public WatchlistPaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory metaFactory,
                                            final BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, metaFactory);
        // values() yields enum declaration order, so reordering the WatchlistColumnType constants
        // reorders the table's columns.
        setColumnTypes(Arrays.asList(WatchlistColumnType.values()));
    }
}
