/*
 * Column paging for the year to date summary, set at construction to every YearToDateColumnType in
 * declared order. Reordering that enum reorders the columns. The class is not scoped, so each
 * injection gets a fresh instance.
 */
package tasty.ui.accounthistory;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.Arrays;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.YearToDateColumnType;

/**
 * Pages the columns of the year to date summary, every year to date column in order.
 */
public class YearToDatePaginatedColumnsManager extends BoulePaginatedColumnsManager<BouleablePositionStatistics> {

    @Inject
    public YearToDatePaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory metaFactory,
                                             final BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, metaFactory);
        // The enum's values fixed as a list, so the column order follows the enum's declaration
        // order.
        setColumnTypes(Arrays.asList(YearToDateColumnType.values()));
    }
}
