/*
 * Turns focus requests into OrderEntryFocusEvents on its own Eventer. Price, entry and whole-order
 * requests all end in fire, which drops prices that are not real and otherwise notifies the
 * observers registered through addObserver. The whole-order request reads the current order from
 * the order entry manager and the selected expirations from the option chain state to pick the leg
 * to show.
 */
package tasty.ui.orderentry;

import com.cylania.boule.Eventer;
import com.cylania.boule.Observer;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumberUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderentry.util.StockLegHelper;

/**
 * Passes focus requests (a price, a leg or a position) to the views that scroll to them. Each
 * request becomes one OrderEntryFocusEvent for every observer; requests with no real price are
 * dropped.
 */
@Singleton
public class OrderEntryFocusManager {

    private final StockLegHelper stockLegHelper;
    private final OrderEntryManager orderEntryManager;
    private final OrderEntryOptionChainState optionChainState;
    private final Eventer<OrderEntryFocusEvent> eventer = new Eventer<>();

    @Inject
    public OrderEntryFocusManager(StockLegHelper stockLegHelper,
                                  OrderEntryManager orderEntryManager,
                                  OrderEntryOptionChainState optionChainState) {
        this.stockLegHelper = stockLegHelper;
        this.orderEntryManager = orderEntryManager;
        this.optionChainState = optionChainState;
    }

    /**
     * Returns what the eventer returns for the registration; pass the same observer to
     * removeObserver to detach it.
     */
    public Observer<OrderEntryFocusEvent> addObserver(Observer<OrderEntryFocusEvent> observer) {
        return eventer.addObserver(OrderEntryFocusEvent.Property.focus, observer);
    }

    public void removeObserver(Observer<OrderEntryFocusEvent> observer) {
        eventer.removeObserver(OrderEntryFocusEvent.Property.focus, observer);
    }

    public void requestPriceFocus(double price) {
        fire(null, price);
    }

    public void requestSecurityEntryFocus(SecurityEntry securityEntry) {
        if (null == securityEntry) {
            return;
        }
        // The price comes from the stock leg helper, and when it is not real nothing fires.
        fire(securityEntry, stockLegHelper.getPriceOf(securityEntry));
    }

    /**
     * Focuses the first option leg of the order, else its first leg, else the underlying's price.
     */
    public void requestInterestingSecurityEntryFocus() {
        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        if (null != orderEntry && null != orderEntry.getLegs()) {
            OrderEntryLeg first = null;
            for (OrderEntryLeg leg : orderEntry.getLegs()) {
                if (null == leg.getSecurity()) {
                    continue;
                }
                // An option leg in a selected expiration wins at once. Other legs with a security
                // only serve as the fallback first leg.
                if (leg.isOptionLike() && isInSelectedExpirations(leg)) {
                    requestSecurityEntryFocus(leg);
                    return;
                }
                if (null == first) {
                    first = leg;
                }
            }
            if (null != first) {
                requestSecurityEntryFocus(first);
                return;
            }
        }
        // Reached when there is no order, no legs list, or no leg with a security.
        requestPriceFocus(stockLegHelper.getUnderlyingPrice());
    }

    private boolean isInSelectedExpirations(SecurityEntry entry) {
        // No selection at all means every expiration counts as selected.
        if (null == optionChainState.getSelectedExpirations()) {
            return true;
        }
        for (OptionExpiration expiration : optionChainState.getSelectedExpirations()) {
            if (expiration.getDate().equals(entry.getExpirationDate())) {
                return true;
            }
        }
        // No date matched: the answer is still true when the selection is empty, so an empty
        // selection behaves like none.
        return optionChainState.getSelectedExpirations().isEmpty();
    }

    private void fire(SecurityEntry securityEntry, double price) {
        if (!NumberUtil.isReal(price)) {
            return;
        }
        OrderEntryFocusEvent event = new OrderEntryFocusEvent(this, securityEntry, price);
        eventer.willTrigger(event);
        eventer.trigger(event);
    }
}
