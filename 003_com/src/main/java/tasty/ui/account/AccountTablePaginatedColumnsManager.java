/*
 * Sets up column paging for the account table over account statistics rows, using every
 * AccountColumnType in declaration order.
 */
package tasty.ui.account;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.boule.table.AccountColumnType;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;

/**
 * Pages through the account table's columns, every {@link AccountColumnType} in order.
 */
@Singleton
public class AccountTablePaginatedColumnsManager extends BoulePaginatedColumnsManager<MutableBouleableAccountStatistics> {
    @Inject
    public AccountTablePaginatedColumnsManager(RunLoop runLoop, BouleColumnMetaFactory metaFactory,
                                               BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, metaFactory);
        // values() returns the constants in declaration order, so reordering the enum reorders the
        // columns; the list is set once, at construction.
        setColumnTypes(Arrays.asList(AccountColumnType.values()));
    }
}
