/*
 * Assisted factory: the caller supplies the category and the source entries, and the
 * implementation adds the run loop.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.PositionEntry;

/**
 * Creates the manager of one category group.
 */
public interface PositionTableCategoryRowManagerFactory {
    PositionTableCategoryRowManager create(PositionCategory category, BouleArray<PositionEntry> sourceEntries);
}
