/*
 * Narrows an order status list to working orders, using the parent OrderStatusStateFilter with a
 * fixed one-state set.
 */
package tasty.ui.account;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.ui.model.OrderStatusStateFilter;

import java.util.EnumSet;

/**
 * The working order statuses of the included accounts for the selected underlying; its source is
 * set by {@link UnifiedAccountsManager} whenever the underlying or the included accounts change.
 */
public class UnifiedOrderStatusStateFilter extends OrderStatusStateFilter {
    public UnifiedOrderStatusStateFilter(RunLoop runLoop) {
        // Only the WORKING state passes; the run loop goes to the parent unchanged.
        super(runLoop, EnumSet.of(OrderStatusState.WORKING));
    }
}
