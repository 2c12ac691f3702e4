/*
 * Extends the order status menu entry with the complex order it acts on. Handlers of the complex
 * actions (replace or duplicate a pairs trade, view or cancel the complex order) can read that
 * order through getComplexOrderStatus. Everything else, including the disabled flag, comes from
 * OrderStatusMenuActionItem.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;

import tasty.icon.FontIcon;

/**
 * An order status menu entry that acts on the complex order the status belongs to.
 */
public class ComplexOrderStatusMenuActionItem extends OrderStatusMenuActionItem {
    private final ComplexOrderStatus complexOrderStatus;

    public ComplexOrderStatusMenuActionItem(final String text, final FontIcon icon, final OrderStatusAction orderStatusAction,
                                            final OrderStatus orderStatus, final ComplexOrderStatus complexOrderStatus,
                                            final Runnable action) {
        super(text, icon, orderStatusAction, orderStatus, action);
        this.complexOrderStatus = complexOrderStatus;
    }

    public ComplexOrderStatus getComplexOrderStatus() {
        return complexOrderStatus;
    }
}
