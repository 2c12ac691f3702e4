/*
 * Implemented elsewhere. The menu factory calls replaceOrder, similarOrder, oppositeOrder,
 * showReplaceFuturesRoll and viewComplexOrder when entries run. It treats a null or already
 * completed RequestState as nothing to wait for. canViewComplexOrder decides whether the View
 * Complex entry appears at all.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.RequestState;

/**
 * The platform's side of the order status actions: opening order entry for an order and asking
 * the user.
 */
public interface ManageOrderStatusActionHandler {

    RequestState replaceOrder(OrderStatus orderStatus);

    RequestState similarOrder(OrderStatus orderStatus);

    RequestState oppositeOrder(OrderStatus orderStatus);

    boolean canViewComplexOrder();

    RequestState viewComplexOrder(ComplexOrderStatus complexOrderStatus);

    /**
     * Asks the user to confirm cancelling the complex order; true when confirmed.
     */
    boolean confirmCancelComplexOrder(ComplexOrderStatus complexOrderStatus, String description);

    RequestState showReplaceFuturesRoll(OrderStatus orderStatus);
}
