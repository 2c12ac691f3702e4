// Orders from the brokerage (order lists and the account streamer) as the working orders and history show them.
package com.cylania.tw.parser;

import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TwOrderStatusParserTest {

    /**
     * A two-leg Live credit order: each leg is for 2 and has 1 filled, and the buy leg comes first
     * in the JSON. updated-at is in epoch milliseconds, while the other times are ISO text.
     */
    private static final String PARTLY_FILLED_VERTICAL = "{\"id\":\"100001\",\"account-number\":\"5WT00001\","
            + "\"time-in-force\":\"GTC\",\"order-type\":\"Limit\",\"price\":\"2.0\",\"price-effect\":\"Credit\","
            + "\"status\":\"Live\",\"cancellable\":true,\"editable\":true,\"received-at\":\"2024-01-10T15:30:00.000+00:00\","
            + "\"updated-at\":1704900660000,\"legs\":["
            + "{\"instrument-type\":\"Equity Option\",\"symbol\":\"AAPL  240119C00200000\",\"quantity\":2,\"action\":\"Buy to Open\","
            + "\"fills\":[{\"ext-exec-id\":\"E2\",\"fill-price\":\"1.0\",\"quantity\":1,\"filled-at\":\"2024-01-10T15:31:00.000+00:00\"}]},"
            + "{\"instrument-type\":\"Equity Option\",\"symbol\":\"AAPL  240119C00190000\",\"quantity\":2,\"action\":\"Sell to Open\","
            + "\"fills\":[{\"ext-exec-id\":\"E1\",\"fill-price\":\"3.0\",\"quantity\":1,\"filled-at\":\"2024-01-10T15:31:00.000+00:00\"}]}]}";

    /**
     * The parser is given the detection service, and the strategy name asserted below is expected
     * to come from it.
     */
    private final TwOrderStatusParser parser = new TwOrderStatusParser(new StrategyPlayDetectionService());
    private final JsonResponseConverterImpl json = new JsonResponseConverterImpl();

    @Test
    void partlyFilledSpread() {
        OrderStatus order = new OrderStatus(new Account("5WT00001"), "100001");
        parser.parse(order, json.convert(PARTLY_FILLED_VERTICAL));

        // A limit price with a Credit effect on several legs becomes NET_CREDIT, and the Live
        // status maps to WORKING.
        assertEquals(OrderType.NET_CREDIT, order.getOrderType());
        assertEquals(TimeInForce.GTC, order.getTimeInForce());
        assertEquals(OrderStatusState.WORKING, order.getState());
        assertEquals(Cost.credit(2.0), order.getSubmittedCost());
        assertEquals("Vertical", order.getStrategy());

        // The legs come back in a new order. Index 0 is the sold 190 call, even though the JSON
        // lists the bought 200 call first.
        OrderStatusLeg shortLeg = order.getOrderStatusLegs().get(0);
        assertEquals(190.0, shortLeg.getSecurity().getStrikePrice(), 1e-9);
        assertEquals(Action.SELL_TO_OPEN, shortLeg.getAction());
        // The remaining quantity is the leg quantity minus its fills: 2 − 1 = 1.
        assertEquals(1.0, shortLeg.getRemainingQuantity(), 1e-9);
        // The expected total is 2, with each leg holding a single fill of 1.
        assertEquals(2, order.getTotalFillQuantity());
        // 3.00 credit less 1.00 debit per spread filled
        assertEquals(Cost.credit(2.0), order.getAverageFillCost());
    }

    @Test
    void fractionalCoinFillKeepsItsPrice() {
        OrderStatus order = new OrderStatus(new Account("5WT00001"), "100002");
        // A crypto leg with one fill of 0.1 at 65000.
        parser.parse(order, json.convert("{\"id\":\"100002\",\"account-number\":\"5WT00001\",\"time-in-force\":\"GTC\","
                + "\"order-type\":\"Limit\",\"price\":\"65000.0\",\"price-effect\":\"Debit\",\"status\":\"Filled\","
                + "\"updated-at\":1704900660000,\"legs\":[{\"instrument-type\":\"Cryptocurrency\",\"symbol\":\"BTC/USD\","
                + "\"quantity\":0.1,\"action\":\"Buy to Open\",\"fills\":[{\"ext-exec-id\":\"E3\",\"fill-price\":\"65000.0\","
                + "\"quantity\":0.1,\"filled-at\":\"2024-01-10T15:31:00.000+00:00\"}]}]}"));
        // The average fill is the unit price, a 65000 debit, not 0.1 × 65000 = 6500, so a
        // fractional quantity must not scale the price.
        assertEquals(Cost.debit(65000.0), order.getAverageFillCost());
    }

    @Test
    void laterUpdatesReplaceStateOlderOnesAreDropped() {
        OrderStatus order = new OrderStatus(new Account("5WT00001"), "100001");
        // The first parse sets the baseline whose updated-at the later messages are compared
        // against.
        parser.parse(order, json.convert(PARTLY_FILLED_VERTICAL));

        // This update says Cancelled but is stamped 60000 ms earlier than the baseline, so it is
        // ignored and the state stays WORKING.
        parser.parse(order, json.convert(PARTLY_FILLED_VERTICAL.replace("\"Live\"", "\"Cancelled\"")
                .replace("1704900660000", "1704900600000")));
        assertEquals(OrderStatusState.WORKING, order.getState());

        // This update is stamped 60000 ms later, so it replaces the state: Cancel Requested maps
        // to PENDING. The legs are replaced, not appended, so there are still 2.
        parser.parse(order, json.convert(PARTLY_FILLED_VERTICAL.replace("\"Live\"", "\"Cancel Requested\"")
                .replace("1704900660000", "1704900720000")));
        assertEquals(OrderStatusState.PENDING, order.getState());
        assertEquals(2, order.getOrderStatusLegs().size());

        // With one leg, the type keeps its single-leg form whatever the price effect, null
        // included. An unknown status throws IllegalStateException instead of mapping to a
        // default.
        assertEquals(OrderType.LIMIT, TwOrderStatusParser.translateOrderType("Limit", null, 1));
        assertEquals(OrderType.STOP_LIMIT, TwOrderStatusParser.translateOrderType("Stop Limit", "Debit", 1));
        assertThrows(IllegalStateException.class, () -> TwOrderStatusParser.translateStatus("Unheard Of"));
    }
}
