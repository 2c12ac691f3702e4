// The closing orders a position's CLOSE menu offers for an option position.
package com.cylania.ui.orderEntry.manager;

import com.cylania.dxchart.swing.SwingRunLoop;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.tw.parser.TwPositionParser;
import com.cylania.ui.model.OrderEntryResult;
import com.cylania.ui.model.PermutationResult;
import com.cylania.util.WrappedRequestState;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Checks the closing orders offered for a long call position. Two long AAPL call contracts are
 * parsed from JSON into a position. The closing service and the permutator are built over one app
 * session, and closingStrategies returns a request state that is polled until it completes. The
 * last result, described Full, must sell to close both contracts, and every result must be a limit
 * order with day time in force.
 */
class OrderEntryPermutatorTest {

    @Test
    void closingStrategiesAreLimitDayOrdersThatSellTheLongCalls() throws InterruptedException {
        Position position = new Position(new Account("5WT00001"));
        // Parsed as an equity option, long 2, so it lands in the position's options list.
        new TwPositionParser().parse(position, new JsonResponseConverterImpl().convert("{\"items\":[{\"symbol\":\"AAPL  280121C00220000\","
                + "\"instrument-type\":\"Equity Option\",\"underlying-symbol\":\"AAPL\",\"quantity\":2,\"quantity-direction\":\"Long\","
                + "\"average-open-price\":\"14.35\",\"close-price\":\"10.56\",\"multiplier\":100,\"created-at\":\"2024-01-02T15:00:00.000+00:00\"}]}"));
        PositionEntry call = position.getOptions().get(0);
        AppSession appSession = new AppSession();
        OrderEntryLegHelper legHelper = new OrderEntryLegHelper(appSession);
        // The closing service and the permutator share one leg helper and one app session.
        PositionClosingService closingService = new PositionClosingService(new OrderEntryMutatorService(),
                new OrderEntryPreferenceHelper(appSession), legHelper, appSession);
        // The function given for underlyings answers null for every underlying.
        OrderEntryPermutator permutator = new OrderEntryPermutator(SwingRunLoop.INSTANCE, null, closingService,
                underlying -> null, legHelper);

        WrappedRequestState<PermutationResult> closing = permutator.closingStrategies(List.of(call));
        // Polls every 100 ms at most 50 times, about 5 seconds, because the state may still be
        // pending when the call returns.
        for (int i = 0; i < 50 && !closing.isCompleted(); i++) {
            Thread.sleep(100);
        }
        // Checks for loaded, not just completed, because a failed result would also end the loop.
        assertTrue(closing.isLoaded());

        List<OrderEntryResult> strategies = closing.getValue().getResults();
        // The full close is expected as the last result.
        assertEquals("Full", strategies.get(strategies.size() - 1).getDescription());
        OrderEntry full = strategies.get(strategies.size() - 1).getOrderEntry();
        assertEquals(Action.SELL_TO_CLOSE, full.getFirstLeg().getAction());
        // Both contracts are closed; the quantity is a double, so it is compared within 1e-9.
        assertEquals(2.0, full.getFirstLeg().getQuantity(), 1e-9);
        // Every offered strategy is checked, not just the full close, and each failure names its
        // description.
        for (OrderEntryResult strategy : strategies) {
            // The ticket sends no order without a time in force.
            assertEquals(TimeInForce.DAY, strategy.getOrderEntry().getTimeInForce(), strategy.getDescription());
            assertEquals(OrderType.LIMIT, strategy.getOrderEntry().getOrderType(), strategy.getDescription());
        }
    }
}
