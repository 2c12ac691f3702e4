/*
 * Models the row of a whole working order, using the order-level security, account and header flag
 * unchanged.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import tasty.ui.position.PositionTableRowManager;

/**
 * The row of a whole working order; its legs follow as leg rows.
 */
public class WorkingOrderSummaryPositionTableRowEntry extends WorkingOrderRowEntry {

    public WorkingOrderSummaryPositionTableRowEntry(final PositionTableRowManager rowManager,
                                                    final OrderStatus orderStatus,
                                                    final Quote quote,
                                                    final UnderlyingQuote underlyingQuote) {
        // Adds nothing to WorkingOrderRowEntry; the type alone tells summary rows from leg rows.
        super(rowManager, orderStatus, quote, underlyingQuote);
    }
}
