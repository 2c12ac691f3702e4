/*
 * Assisted factory: the caller gives the source entries, and the implementation supplies the
 * statistics manager, run loop and category row manager factory.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.PositionEntry;

/**
 * Creates the category grouping over a set of positions.
 */
public interface PositionTableSorterCategoryGroupsFactory {
    PositionTableSorterCategoryGroups create(BouleArray<PositionEntry> sourceEntries);
}
