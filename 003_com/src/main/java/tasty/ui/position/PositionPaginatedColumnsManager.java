/*
 * Adapts the generic paginated column manager to rows of type BasePositionRowEntry and adds no
 * behaviour beyond its constructor.
 */
package tasty.ui.position;

import com.cylania.runloop.RunLoop;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.position.model.BasePositionRowEntry;

/**
 * Pages the columns of the position table.
 */
public class PositionPaginatedColumnsManager extends BoulePaginatedColumnsManager<BasePositionRowEntry> {

    /**
     * Dagger builds this through its constructor; only the run loop and the column meta factory
     * are forwarded to the base pager.
     */
    @Inject
    public PositionPaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory metaFactory,
                                           final BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, metaFactory);
    }
}
