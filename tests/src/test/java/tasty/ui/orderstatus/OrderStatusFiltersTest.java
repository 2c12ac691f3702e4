// The order history's filters: the states chosen on its WORKING / FILLED / CANCELED / OTHER buttons
// and the date range of its period choice.
package tasty.ui.orderstatus;

import com.cylania.runloop.QueuedRunLoop;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.PaginatedResponse;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import tasty.common.util.LocalDateUtil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * OrderStatusStateFilter, VisualOrderStatusState, OrderStatusInputFilter and
 * OrderStatusPaginationManager are used without imports, so they belong to this package.
 */
class OrderStatusFiltersTest {

    /**
     * Each order goes through TwOrderStatusParser from JSON, so its status and fills are read the
     * same way as server data.
     */
    private static OrderStatus order(String id, String status, int filled) {
        // A filled count of 0 leaves the fills array empty; otherwise there is one fill of that
        // quantity at 150.
        String fills = 0 == filled ? "" : "{\"ext-exec-id\":\"E" + id + "\",\"fill-price\":\"150.0\",\"quantity\":" + filled
                + ",\"filled-at\":\"2024-01-10T15:31:00.000+00:00\"}";
        OrderStatus order = new OrderStatus(new Account("5WT00001"), id);
        new TwOrderStatusParser(new StrategyPlayDetectionService()).parse(order, new JsonResponseConverterImpl().convert(
                "{\"id\":\"" + id + "\",\"account-number\":\"5WT00001\",\"time-in-force\":\"Day\",\"order-type\":\"Limit\","
                + "\"price\":\"150.0\",\"price-effect\":\"Debit\",\"status\":\"" + status + "\",\"received-at\":\"2024-01-10T15:30:00.000+00:00\","
                + "\"updated-at\":1704900660000,\"legs\":[{\"instrument-type\":\"Equity\",\"symbol\":\"AAPL\",\"quantity\":10,"
                + "\"action\":\"Buy to Open\",\"fills\":[" + fills + "]}]}"));
        return order;
    }

    /**
     * Sets the chosen states, runs checkAll, and returns order numbers in source order.
     */
    private static List<String> shown(OrderStatusStateFilter filter, Set<VisualOrderStatusState> states) {
        filter.setVisualStates(states);
        filter.checkAll();
        return filter.getFilteredOrderStatuses().stream().map(OrderStatus::getOrderNumber).toList();
    }

    @Test
    void partlyFilledOrdersCountAsFilledWhateverTheirState() {
        ArrayProxy<OrderStatus> orders = new ArrayProxy<>();
        // One order per case: live unfilled, filled, cancelled with 4 of 10 filled, cancelled
        // unfilled, and rejected.
        orders.setAll(List.of(order("1", "Live", 0), order("2", "Filled", 10), order("3", "Cancelled", 4),
                order("4", "Cancelled", 0), order("5", "Rejected", 0)));
        OrderStatusStateFilter filter = new OrderStatusStateFilter();
        filter.setSource(orders);

        assertEquals(List.of("1", "2", "3", "4", "5"), shown(filter, EnumSet.allOf(VisualOrderStatusState.class)));
        // Order 3 is cancelled, yet its 4 filled shares place it under FILLED.
        assertEquals(List.of("2", "3"), shown(filter, EnumSet.of(VisualOrderStatusState.FILLED)));
        // Order 3 also appears under CANCELED, so one order can show under two buttons.
        assertEquals(List.of("3", "4"), shown(filter, EnumSet.of(VisualOrderStatusState.CANCELED)));
        // Live maps to WORKING and Rejected to OTHER, giving 1 and 5 together.
        assertEquals(List.of("1", "5"), shown(filter, EnumSet.of(VisualOrderStatusState.WORKING, VisualOrderStatusState.OTHER)));
        // With no states chosen, nothing is shown.
        assertEquals(List.of(), shown(filter, EnumSet.noneOf(VisualOrderStatusState.class)));
    }

    @Test
    void periodsEndTodayExceptYesterdayAndCustomKeepsTheDates() {
        LocalDate today = LocalDate.now();
        OrderStatusInputFilter filter = new OrderStatusInputFilter();
        // A new filter starts with a live end date and the same start and end date.
        assertTrue(filter.isLiveEndDate());
        assertTrue(filter.isStartDateEndDateSame());

        // ONE_WEEK spans today minus 7 to today, and its end stays live.
        filter.setDaysBack(DaysBack.ONE_WEEK);
        assertEquals(today.minusDays(7), LocalDateUtil.convertToLocalDate(filter.getStartDate()));
        assertEquals(today, LocalDateUtil.convertToLocalDate(filter.getEndDate()));
        assertTrue(filter.isLiveEndDate());
        assertFalse(filter.isStartDateEndDateSame());

        // YESTERDAY has the same start and end, yesterday, and its end is not live.
        filter.setDaysBack(DaysBack.YESTERDAY);
        assertEquals(today.minusDays(1), LocalDateUtil.convertToLocalDate(filter.getStartDate()));
        assertTrue(filter.isStartDateEndDateSame());
        assertFalse(filter.isLiveEndDate());

        // Switching to CUSTOM keeps yesterday's end date rather than moving it to today.
        filter.setDaysBack(DaysBack.CUSTOM);
        assertEquals(today.minusDays(1), LocalDateUtil.convertToLocalDate(filter.getEndDate()));
    }

    @Test
    void goingBackToTodayWhileTheHistoryLoadsEndsTheLoading() throws Exception {
        // Work posted to the QueuedRunLoop only runs when settle is called, so each settle runs
        // whatever the previous step queued.
        QueuedRunLoop runLoop = new QueuedRunLoop();
        // The history request never answers, as one still on its way.
        OrderStatusService service = (OrderStatusService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OrderStatusService.class},
                (proxy, method, args) -> method.getName().equals("getOrderStatusesFirstPage") ? new PaginatedResponse<OrderStatus>() : null);
        // A DoughLogger whose every call does nothing.
        DoughLogger logger = (DoughLogger) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DoughLogger.class},
                (proxy, method, args) -> null);
        // The factory hands back that same logger for any type.
        DoughLoggerFactory loggers = type -> logger;
        // The accounts manager gets a fresh TradeSession and a null second argument.
        SelectedAccountsManager accounts = new SelectedAccountsManager(new TradeSession(), null);
        OrderStatusPaginationManager manager = new OrderStatusPaginationManager(loggers, runLoop,
                new UnderlyingOrderStatusesManager(accounts), service, accounts);
        // Settling once after construction lets any startup work run before the filter changes.
        runLoop.settle();

        manager.getInputFilter().setDaysBack(DaysBack.ONE_WEEK);
        runLoop.settle();
        // ONE_WEEK needs the history, and since the request never answers, the manager stays
        // loading.
        assertTrue(manager.isLoading());

        // TODAY is set while that request is still outstanding.
        manager.getInputFilter().setDaysBack(DaysBack.TODAY);
        runLoop.settle();
        assertFalse(manager.isLoading(), "today's orders need no history, so nothing loads any more");
    }
}
