/*
 * Each getMenu call builds a new list of entries for one order status in a fixed order:
 * order-level entries first, then entries for the complex order found through
 * ComplexOrderStatusManager. Most entries wrap a request, and the RequestState it returns keeps
 * the entry disabled until that request completes. Cancels go through WarningCancelOrderService,
 * conditional replaces through ConditionalOrderEntryManager, and pairs trades through
 * ComplexOrderManager. Everything else goes through the injected ManageOrderStatusActionHandler.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.inject.Inject;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;
import tasty.ui.orderentry.complex.ComplexOrderManager;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;

/**
 * Builds the actions menu of one order status: cancel and replace while the order allows it,
 * similar and opposite orders, the futures spread roll for a working calendar spread of futures,
 * and viewing or cancelling the complex order it belongs to (a pairs trade can also be replaced or
 * duplicated). A conditional order (one with a trigger) is replaced with its condition.
 */
public class ManageOrderStatusActionMenuFactory {
    private final WarningCancelOrderService warningCancelOrderService;
    private final ComplexOrderStatusManager complexOrderStatusManager;
    private final ComplexOrderManager complexOrderManager;
    private final ConditionalOrderEntryManager conditionalOrderEntryManager;
    private final ManageOrderStatusActionHandler actionHandler;

    @Inject
    public ManageOrderStatusActionMenuFactory(final WarningCancelOrderService warningCancelOrderService,
                                              final ComplexOrderStatusManager complexOrderStatusManager,
                                              final ComplexOrderManager complexOrderManager,
                                              final ConditionalOrderEntryManager conditionalOrderEntryManager,
                                              final ManageOrderStatusActionHandler actionHandler) {
        this.warningCancelOrderService = warningCancelOrderService;
        this.complexOrderStatusManager = complexOrderStatusManager;
        this.complexOrderManager = complexOrderManager;
        this.conditionalOrderEntryManager = conditionalOrderEntryManager;
        this.actionHandler = actionHandler;
    }

    /**
     * The status must not be null; it is dereferenced at once. isCancelable and isEditable are
     * read while the menu is built, so the menu reflects the order as it was then and must be
     * rebuilt after the status changes.
     */
    public BouleMenuRoot getMenu(final OrderStatus orderStatus) {
        final List<BouleMenuItem> items = new ArrayList<>();
        if (orderStatus.isCancelable()) {
            items.add(item("Cancel", TastyworksIcon.CANCELLED, OrderStatusAction.CANCEL, orderStatus,
                           () -> warningCancelOrderService.cancel(orderStatus)));
        }
        if (orderStatus.isEditable()) {
            items.add(item("Replace", TastyworksIcon.ORDERING_TYPE_REPLACE, OrderStatusAction.REPLACE, orderStatus,
                           () -> null != orderStatus.getConditionalOrderRules()
                                   ? conditionalOrderEntryManager.edit(orderStatus)
                                   : actionHandler.replaceOrder(orderStatus)));
            // Only editable orders get this entry, since it sits inside the isEditable branch. For
            // example, two futures legs qualify, while a single future or a future paired with an
            // option does not.
            if (isFuturesSpread(orderStatus)) {
                items.add(item("Replace Futures Spread", TastyworksIcon.STRATEGY_FUTURES, OrderStatusAction.REPLACE_FUTURES_SPREAD,
                               orderStatus, () -> actionHandler.showReplaceFuturesRoll(orderStatus)));
            }
        }
        items.add(item("Similar", TastyworksIcon.ORDERING_TYPE_SIMILAR, OrderStatusAction.SIMILAR, orderStatus,
                       () -> actionHandler.similarOrder(orderStatus)));
        items.add(item("Opposite", TastyworksIcon.ORDERING_TYPE_OPPOSITE, OrderStatusAction.OPPOSITE, orderStatus,
                       () -> actionHandler.oppositeOrder(orderStatus)));

        // Null for plain orders, which skips every complex entry below.
        final ComplexOrderStatus complexOrderStatus = complexOrderStatusManager.getComplexOrderStatus(orderStatus);
        if (null != complexOrderStatus) {
            if (ComplexOrderType.PAIRS == complexOrderStatus.getType()) {
                if (orderStatus.isEditable()) {
                    // The pairs and View Complex entries are built directly rather than through
                    // item(), so they only run their action and never disable themselves. Only
                    // Cancel Complex is wired to runDisabled.
                    items.add(new ComplexOrderStatusMenuActionItem("Replace Pairs Trade", TastyworksIcon.ORDERING_TYPE_REPLACE,
                                                                   OrderStatusAction.REPLACE_COMPLEX, orderStatus, complexOrderStatus,
                                                                   () -> complexOrderManager.viewComplexOrder(complexOrderStatus)));
                }
                items.add(new ComplexOrderStatusMenuActionItem("Similar Pairs Trade", TastyworksIcon.ORDERING_TYPE_SIMILAR,
                                                               OrderStatusAction.SIMILAR_COMPLEX, orderStatus, complexOrderStatus,
                                                               () -> complexOrderManager.duplicate(complexOrderStatus)));
            }
            if (actionHandler.canViewComplexOrder()) {
                items.add(new ComplexOrderStatusMenuActionItem("View Complex", TastyworksIcon.INFO, OrderStatusAction.VIEW_COMPLEX,
                                                               orderStatus, complexOrderStatus,
                                                               () -> actionHandler.viewComplexOrder(complexOrderStatus)));
            }
            if (orderStatus.isCancelable()) {
                // A one-element array lets the lambda reach the entry it is passed into. The
                // lambda cannot name the entry while it is under construction, so it captures the
                // array, which is filled before the entry can run.
                final ComplexOrderStatusMenuActionItem[] holder = new ComplexOrderStatusMenuActionItem[1];
                holder[0] = new ComplexOrderStatusMenuActionItem("Cancel Complex", TastyworksIcon.CANCELLED, OrderStatusAction.CANCEL_COMPLEX,
                                                                 orderStatus, complexOrderStatus, () -> {
                    // A complex order with no type gets an empty description. A PAIRS order gives
                    // the prompt "Cancel the PAIRS order and all of its orders?".
                    final String description = null == complexOrderStatus.getType() ? "" : complexOrderStatus.getType().name();
                    if (actionHandler.confirmCancelComplexOrder(complexOrderStatus, "Cancel the " + description + " order and all of its orders?")) {
                        // Nothing is sent if the user declines. Otherwise the cancel covers the
                        // whole complex order, and the entry stays disabled until that request
                        // completes.
                        runDisabled(holder[0], warningCancelOrderService.cancel(complexOrderStatus));
                    }
                });
                items.add(holder[0]);
            }
        }
        return new BouleMenuRoot(items);
    }

    /**
     * The entry is disabled while its request runs.
     */
    private static OrderStatusMenuActionItem item(final String text, final FontIcon icon, final OrderStatusAction action,
                                                  final OrderStatus orderStatus, final Supplier<RequestState> request) {
        // Uses the same array capture as Cancel Complex: the Runnable reads holder[0] only when it
        // runs, which is after the assignment.
        final OrderStatusMenuActionItem[] holder = new OrderStatusMenuActionItem[1];
        holder[0] = new OrderStatusMenuActionItem(text, icon, action, orderStatus, () -> runDisabled(holder[0], request.get()));
        return holder[0];
    }

    private static void runDisabled(final OrderStatusMenuActionItem item, final RequestState requestState) {
        // A missing or already completed request leaves the entry enabled, so actions that finish
        // at once or return null never turn it disabled.
        if (null == requestState || requestState.isCompleted()) {
            return;
        }
        item.setDisabled(true);
        requestState.addCompleteListener(state -> item.setDisabled(false));
    }

    /**
     * Two or more legs, all futures.
     */
    private static boolean isFuturesSpread(final OrderStatus orderStatus) {
        final List<OrderStatusLeg> legs = orderStatus.getOrderStatusLegs();
        // Fewer than two legs is not a spread; this includes an order with no legs.
        if (legs.size() < 2) {
            return false;
        }
        for (OrderStatusLeg leg : legs) {
            // A leg without a security makes the result false rather than being skipped.
            if (null == leg.getSecurity() || !leg.getSecurity().getAssetType().isFutures()) {
                return false;
            }
        }
        return true;
    }
}
