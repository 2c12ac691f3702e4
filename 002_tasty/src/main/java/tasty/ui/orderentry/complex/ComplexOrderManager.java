/*
 * Routes actions on complex orders that have already been sent. viewComplexOrder hands a pairs
 * trade straight to the UI callbacks. For any other type it finds the held positions that the
 * order's legs trade, starts the bracket manager on them with the order turned into an entry, and
 * only then shows the bracket view. duplicate works only for pairs trades, and cancel passes the
 * account and id to the complex-order service. Every path returns a RequestState and reports bad
 * input as an error state rather than throwing.
 */
package tasty.ui.orderentry.complex;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens and cancels complex orders that were sent: a pairs trade opens in the pairs entry, a
 * bracket (one-cancels-other closing orders) opens in the bracket entry on the positions it
 * closes.
 */
@Singleton
public class ComplexOrderManager {

    private final ComplexOrderEntryService complexOrderEntryService;
    private final ComplexOrderManagerUiCallbacks uiCallbacks;
    private final BracketOrderEntryManager bracketOrderEntryManager;
    private final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager;

    @Inject
    public ComplexOrderManager(ComplexOrderEntryService complexOrderEntryService,
                               ComplexOrderManagerUiCallbacks uiCallbacks,
                               BracketOrderEntryManager bracketOrderEntryManager,
                               UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager) {
        this.complexOrderEntryService = complexOrderEntryService;
        this.uiCallbacks = uiCallbacks;
        this.bracketOrderEntryManager = bracketOrderEntryManager;
        this.underlyingPositionEntriesMapManager = underlyingPositionEntriesMapManager;
    }

    /**
     * The complex order as one being entered: each of its orders as an order entry.
     */
    public static ComplexOrderEntry toComplexOrderEntry(ComplexOrderStatus complexOrderStatus) {
        final OrderStatus trigger = complexOrderStatus.getTriggerOrder();
        final List<OrderEntry> orders = new ArrayList<>();
        // Orders are converted one by one in list order, so the entry's orders keep the positions
        // they had in the status.
        for (OrderStatus order : complexOrderStatus.getOrders()) {
            orders.add(OrderEntryUtil.createFromOrderStatus(order));
        }
        // A missing trigger stays null and is not converted, so a status without a trigger order
        // still yields an entry.
        final ComplexOrderEntry entry = new ComplexOrderEntry(complexOrderStatus.getType(),
                null == trigger ? null : OrderEntryUtil.createFromOrderStatus(trigger), orders);
        // The ratio price comparator is not a constructor argument. It is copied after
        // construction so the entry keeps the comparator the status had.
        entry.setRatioPriceComparator(complexOrderStatus.getRatioPriceComparator());
        return entry;
    }

    /**
     * Opens the complex order: a pairs trade for replacing, a bracket's closing orders on the
     * positions they close.
     */
    public RequestState viewComplexOrder(ComplexOrderStatus complexOrderStatus) {
        // A null status, or one with no type, returns an error state before any UI or manager is
        // touched.
        if (null == complexOrderStatus || null == complexOrderStatus.getType()) {
            return RequestState.error("Unknown complex order");
        }
        if (ComplexOrderType.PAIRS == complexOrderStatus.getType()) {
            return uiCallbacks.openEditPairsTrading(complexOrderStatus);
        }
        // Every type other than PAIRS is handled as a bracket here. If none of its securities are
        // held in the order's account, the view is not opened.
        final List<PositionEntry> positions = findClosedPositions(complexOrderStatus);
        if (positions.isEmpty()) {
            return RequestState.error("The positions of this complex order are not held");
        }
        // The bracket manager must be started before the view is shown. An error from starting is
        // returned unchanged, and the view stays closed.
        final RequestState started = bracketOrderEntryManager.startBracketOrder(positions, toComplexOrderEntry(complexOrderStatus));
        if (started.isError()) {
            return started;
        }
        return uiCallbacks.showBracketOrderView();
    }

    /**
     * Opens a new pairs trade like the given one.
     */
    public RequestState duplicate(ComplexOrderStatus complexOrderStatus) {
        if (null == complexOrderStatus || ComplexOrderType.PAIRS != complexOrderStatus.getType()) {
            return RequestState.error("Only pairs trades can be duplicated");
        }
        return uiCallbacks.openNewPairsTrading(toComplexOrderEntry(complexOrderStatus));
    }

    /**
     * Only the id is required. The account goes to the service as is, even when it is null.
     */
    public RequestState cancel(ComplexOrderStatus complexOrderStatus) {
        if (null == complexOrderStatus || null == complexOrderStatus.getId()) {
            return RequestState.error("Unknown complex order");
        }
        return complexOrderEntryService.cancel(complexOrderStatus.getAccount(), complexOrderStatus.getId());
    }

    /**
     * The positions of the order's account whose securities the closing orders trade.
     */
    private List<PositionEntry> findClosedPositions(ComplexOrderStatus complexOrderStatus) {
        // Leg securities are collected across all orders, so a position matches if any one of the
        // orders trades its security.
        final Set<Security> securities = new HashSet<>();
        Security underlying = null;
        for (OrderStatus order : complexOrderStatus.getOrders()) {
            for (OrderStatusLeg leg : order.getOrderStatusLegs()) {
                securities.add(leg.getSecurity());
            }
            // The underlying comes from the first order that has one. The underlyings of later
            // orders are not checked.
            if (null == underlying) {
                underlying = order.getUnderlyingSecurity();
            }
        }
        final List<PositionEntry> positions = new ArrayList<>();
        // Without an underlying there is no key to look positions up by. The empty result makes
        // viewComplexOrder report that the positions are not held.
        if (null == underlying) {
            return positions;
        }
        final Account account = complexOrderStatus.getAccount();
        for (PositionEntry position : underlyingPositionEntriesMapManager.get(underlying)) {
            // A null account on the status matches positions in every account. Otherwise only
            // positions of that account are kept. Example: orders with underlying U whose legs
            // trade X and Y keep only U's positions in X or Y.
            if (securities.contains(position.getSecurity()) && (null == account || account.equals(position.getAccount()))) {
                positions.add(position);
            }
        }
        return positions;
    }
}
