/*
 * Models one leg of a working order: the leg gives the row's security, while account and
 * underlying still come from the order. It always counts as grouped.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

import tasty.ui.position.PositionTableRowManager;

/**
 * The row of one leg of a working order; its quote is the leg's own.
 */
public class WorkingOrderLegPositionTableRowEntry extends WorkingOrderRowEntry {
    private final OrderStatusLeg orderStatusLeg;

    public WorkingOrderLegPositionTableRowEntry(final PositionTableRowManager rowManager,
                                                final OrderStatus orderStatus,
                                                final OrderStatusLeg orderStatusLeg,
                                                final Quote quote,
                                                final UnderlyingQuote underlyingQuote) {
        super(rowManager, orderStatus, quote, underlyingQuote);
        this.orderStatusLeg = orderStatusLeg;
    }

    public OrderStatusLeg getOrderStatusLeg() {
        return orderStatusLeg;
    }

    @Override
    public Security getSecurity() {
        // Overrides the order-level rule, so asset-type checks judge the leg's own security rather
        // than the order's underlying.
        return orderStatusLeg.getSecurity();
    }

    @Override
    public boolean isGrouped() {
        // True even without a row manager, unlike the rule in PositionTableRowEntry.
        return true;
    }
}
