/*
 * Resolves the complex order behind an order status from its complex order id and the status's
 * account, delegating every lookup to TwComplexOrderStatusService. getComplexOrderStatus and
 * refreshComplexOrderStatus apply the same id check and differ only in calling the service's get
 * or fetch. fetchLiveComplexOrders passes the account straight through. The class is marked
 * @Singleton, and the order status menu factory is one of its users.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.tw.service.TwComplexOrderStatusService;
import com.cylania.util.ArrayProxy;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The complex orders (OCO, OTOCO, pairs, ...) that order statuses belong to. The service keeps
 * each loaded complex order by id; a failed load is tried again on the next request.
 */
@Singleton
public class ComplexOrderStatusManager {
    private final TwComplexOrderStatusService complexOrderStatusService;

    @Inject
    public ComplexOrderStatusManager(final TwComplexOrderStatusService complexOrderStatusService) {
        this.complexOrderStatusService = complexOrderStatusService;
    }

    /**
     * The complex order of the status, loading while it is first fetched; null for plain orders.
     */
    public ComplexOrderStatus getComplexOrderStatus(final OrderStatus orderStatus) {
        final String id = null == orderStatus ? null : orderStatus.getComplexOrderId();
        // A null status, a null id and an empty id all count as a plain order: no service call is
        // made and the caller gets null.
        if (null == id || id.isEmpty()) {
            return null;
        }
        return complexOrderStatusService.get(orderStatus.getAccount(), id);
    }

    /**
     * Loads the status's complex order again, e.g. after one of its orders changed; null for plain
     * orders.
     */
    public ComplexOrderStatus refreshComplexOrderStatus(final OrderStatus orderStatus) {
        final String id = null == orderStatus ? null : orderStatus.getComplexOrderId();
        if (null == id || id.isEmpty()) {
            return null;
        }
        return complexOrderStatusService.fetch(orderStatus.getAccount(), id);
    }

    /**
     * The account's complex orders that are still working; their orders join the account's order
     * statuses once loaded.
     */
    public ArrayProxy<ComplexOrderStatus> fetchLiveComplexOrders(final Account account) {
        return complexOrderStatusService.fetchLiveComplexOrders(account);
    }
}
