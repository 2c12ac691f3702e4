/*
 * Column pager for capital requirements rows that offers every CapitalRequirementsColumnType as a
 * column, set up once when the manager is built.
 */
package tasty.ui.position;

import com.cylania.runloop.RunLoop;

import java.util.Arrays;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.CapitalRequirementsColumnType;

/**
 * Pages the columns of the capital requirements table, every {@link CapitalRequirementsColumnType}
 * in order.
 */
public class CapitalRequirementsPaginatedColumnsManager extends BoulePaginatedColumnsManager<CapitalRequirementsRow> {

    @Inject
    public CapitalRequirementsPaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory metaFactory,
                                                      final BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, metaFactory);
        // The column order is the order of values(), so reordering the enum constants reorders the
        // table's columns.
        setColumnTypes(Arrays.asList(CapitalRequirementsColumnType.values()));
    }
}
