/*
 * Models working orders in the position table with no position entry or statistics, taking
 * underlying, security and account from the OrderStatus. Whether the row counts as a header is a
 * plain flag that the owner sets after construction.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

import tasty.ui.position.PositionTableRowManager;

/**
 * A row of the position table that shows a working order (or one of its legs). Its security is
 * the order's underlying, which is what grouping and the symbol sort use.
 */
public abstract class WorkingOrderRowEntry extends PositionTableRowEntry {
    private final OrderStatus orderStatus;
    /**
     * False until setHeader is called.
     */
    private boolean header;

    protected WorkingOrderRowEntry(final PositionTableRowManager rowManager,
                                   final OrderStatus orderStatus,
                                   final Quote quote,
                                   final UnderlyingQuote underlyingQuote) {
        // With no entry or statistics, only the quotes are forwarded and isValid reports true.
        super(rowManager, null, null, quote, underlyingQuote);
        this.orderStatus = orderStatus;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    @Override
    public Security getSecurity() {
        return getUnderlyingSecurity();
    }

    @Override
    public Security getUnderlyingSecurity() {
        // The order status must not be null, as every security and account lookup dereferences it.
        return orderStatus.getUnderlyingSecurity();
    }

    @Override
    public Account getAccount() {
        return orderStatus.getAccount();
    }

    /**
     * Orders of a group without positions stand on their own as top-level rows.
     */
    @Override
    public boolean isHeader() {
        return header;
    }

    public void setHeader(final boolean header) {
        // A plain field: setting it fires no event, so views are not told of the change.
        this.header = header;
    }
}
