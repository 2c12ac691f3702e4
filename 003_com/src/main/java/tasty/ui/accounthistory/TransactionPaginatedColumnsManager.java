/*
 * Column paging for the transactions table, built on the shared paginated columns base with the
 * run loop and column meta factory. It sets no column types in its constructor, unlike the year to
 * date variant. It is not scoped, so each injection point gets its own instance.
 */
package tasty.ui.accounthistory;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Transaction;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;

/**
 * Pages the columns of the transactions table.
 */
public class TransactionPaginatedColumnsManager extends BoulePaginatedColumnsManager<Transaction> {

    @Inject
    public TransactionPaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory metaFactory,
                                              final BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, metaFactory);
    }
}
