/*
 * A menu entry that carries the order status it acts on, its OrderStatusAction and an observable
 * disabled flag. The menu factory sets the flag while an entry's request is pending and clears it
 * when the request completes. The flag starts false.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.OrderStatus;

import tasty.icon.FontIcon;
import tasty.ui.util.BouleMenuActionItem;

/**
 * An order status menu entry: its action, and whether it is disabled right now (e.g. while its
 * request runs).
 */
public class OrderStatusMenuActionItem extends BouleMenuActionItem {

    public enum Property implements Key {
        disabled,
    }

    private final OrderStatusAction orderStatusAction;
    private final OrderStatus orderStatus;
    /**
     * Owned by this entry. Outside code sees only the read-only view from disabledProperty and
     * changes the flag through setDisabled.
     */
    private final BouleBooleanProperty disabled = new BouleBooleanProperty(this, Property.disabled, false);

    public OrderStatusMenuActionItem(final String text, final FontIcon icon, final OrderStatusAction orderStatusAction,
                                     final OrderStatus orderStatus, final Runnable action) {
        // The action goes to the base entry and is also kept in this class's own field.
        super(text, icon, orderStatusAction, action);
        this.orderStatusAction = orderStatusAction;
        this.orderStatus = orderStatus;
    }

    public OrderStatusAction getOrderStatusAction() {
        return orderStatusAction;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public boolean isDisabled() {
        return disabled.getValue();
    }

    public BouleBooleanReadOnlyProperty disabledProperty() {
        return disabled.getReadOnlyProperty();
    }

    public void setDisabled(final boolean value) {
        disabled.setValue(value);
    }
}
