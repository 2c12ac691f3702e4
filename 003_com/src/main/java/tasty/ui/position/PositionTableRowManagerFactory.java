package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionGroup;

/**
 * Creates the row manager of one group of the position table.
 */
public interface PositionTableRowManagerFactory {
    /**
     * @param positionGroup        the group's positions
     * @param workingOrderStatuses the working orders shown with the group, may be empty
     * @param rowsChanged          scheduled whenever the group's rows or expanded state change
     */
    PositionTableRowManager create(PositionGroup positionGroup, BouleArray<OrderStatus> workingOrderStatuses, LoopRunnable rowsChanged);
}
