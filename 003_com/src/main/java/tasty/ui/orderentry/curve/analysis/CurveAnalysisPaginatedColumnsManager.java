/*
 * Paging and column state for the curve analysis table, whose rows are SecurityEntry values. All
 * behavior is inherited from BoulePaginatedColumnsManager, and the @Singleton scope makes one
 * instance shared by every user.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.SecurityEntry;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;

/**
 * Page state of the curve analysis entries table (one row per position or order leg).
 */
@Singleton
public class CurveAnalysisPaginatedColumnsManager extends BoulePaginatedColumnsManager<SecurityEntry> {

    @Inject
    public CurveAnalysisPaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory metaFactory,
                                                final BouleColumnTextBundleFactory textBundleFactory) {
        // Only the run loop and column meta factory reach the parent constructor.
        super(runLoop, metaFactory);
    }
}
