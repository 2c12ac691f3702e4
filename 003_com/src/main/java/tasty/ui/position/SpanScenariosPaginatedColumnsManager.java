/*
 * Supplies paging state for the SPAN scenarios table by passing the run loop and column meta
 * factory to BoulePaginatedColumnsManager, which holds that state; this class adds no members of
 * its own and is typed over Bouleable rows.
 */
package tasty.ui.position;

import com.cylania.boule.Bouleable;
import com.cylania.runloop.RunLoop;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;

/**
 * Page state of the SPAN scenarios table. Its sixteen scenario columns are fixed ones the table
 * view pages itself, so no boule column types are set here.
 */
public class SpanScenariosPaginatedColumnsManager extends BoulePaginatedColumnsManager<Bouleable> {

    @Inject
    public SpanScenariosPaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory metaFactory,
                                                final BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, metaFactory);
    }
}
