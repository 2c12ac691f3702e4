/*
 * Gives every table row an optional PositionTableRowManager and reads the expanded state from it.
 * The state lives in the manager, so all rows of a group see the same value and toggle on any of
 * them changes the whole group. Grouped means the row has a manager and is not a header.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.BouleablePositionStatistics;

import tasty.ui.position.PositionTableRowManager;

/**
 * A row of the position table that belongs to a group, managed by that group's row manager; the
 * group's expanded state is read and changed through it.
 */
public abstract class PositionTableRowEntry extends BasePositionRowEntry {
    private final PositionTableRowManager rowManager;

    protected PositionTableRowEntry(final PositionTableRowManager rowManager,
                                    final PositionEntry positionEntry,
                                    final BouleablePositionStatistics positionStatistics,
                                    final Quote quote,
                                    final UnderlyingQuote underlyingQuote) {
        super(positionEntry, positionStatistics, quote, underlyingQuote);
        this.rowManager = rowManager;
    }

    public PositionTableRowManager getRowManager() {
        return rowManager;
    }

    /**
     * Rows outside a group count as expanded.
     */
    public boolean isExpanded() {
        return null == rowManager || rowManager.isExpanded();
    }

    /**
     * Flips the manager's shared state; without a manager nothing happens.
     */
    public void toggle() {
        if (null != rowManager) {
            rowManager.setExpanded(!rowManager.isExpanded());
        }
    }

    /**
     * Rows shown under a header are grouped.
     */
    @Override
    public boolean isGrouped() {
        // A group header has a manager but isHeader is true, so it is not grouped; a position row
        // under it is.
        return null != rowManager && !isHeader();
    }
}
