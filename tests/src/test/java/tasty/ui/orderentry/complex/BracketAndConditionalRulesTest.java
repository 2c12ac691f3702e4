// Rules that bracket and conditional orders rest on: which orders may start a bracket, the estimated
// profit and loss of its closing orders, and when a conditional order's trigger is complete.
package tasty.ui.orderentry.complex;

import com.cylania.trade.BracketResult;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ConditionalOrderRules;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.RequestState;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * BracketOrderEntryManager and ConditionalTriggerState are used without imports, so they are
 * classes of this package. The tests call their static and instance rules directly, with no
 * program running.
 */
class BracketAndConditionalRulesTest {

    /**
     * Builds a valid base order: 10 SPY at a limit of 100. Each negative case changes one of
     * action, type or time in force, so each error message is tied to a single rule.
     */
    private static OrderEntry stockOrder(Action action, OrderType type, TimeInForce timeInForce) {
        OrderEntry entry = new OrderEntry();
        entry.setOrderType(type);
        entry.setTimeInForce(timeInForce);
        entry.setLimitPrice(100);
        OrderEntryLeg leg = new OrderEntryLeg(Security.stock("SPY"));
        leg.setAction(action);
        leg.setQuantity(10);
        entry.getLegs().add(leg);
        return entry;
    }

    @Test
    void onlyOpeningRegularHoursOrdersOfAPriceTypeStartABracket() {
        // isLoaded is the accepted state; refusals come back as error states with a message.
        assertTrue(BracketOrderEntryManager.canStartBracketOrder(
                stockOrder(Action.BUY_TO_OPEN, OrderType.LIMIT, TimeInForce.DAY)).isLoaded());
        // A closing action alone makes the order ineligible.
        assertError("Bracket orders start from opening orders only",
                stockOrder(Action.SELL_TO_CLOSE, OrderType.LIMIT, TimeInForce.DAY));
        assertError("Bracket orders cannot start from this order type",
                stockOrder(Action.BUY_TO_OPEN, OrderType.TRAIL_STOP_PERCENT, TimeInForce.DAY));
        assertError("Bracket orders are placed for regular trading hours only",
                stockOrder(Action.BUY_TO_OPEN, OrderType.LIMIT, TimeInForce.EXT));
        // An order with no legs gets its own message rather than one of the rules above.
        assertError("There is no order to start a bracket order from", new OrderEntry());
    }

    private static void assertError(String message, OrderEntry entry) {
        // Both the error flag and the exact message are checked, so a refusal for the wrong rule
        // fails.
        RequestState state = BracketOrderEntryManager.canStartBracketOrder(entry);
        assertTrue(state.isError());
        assertEquals(message, state.getErrorMessage());
    }

    @Test
    void bracketResultGainsAtTheTargetAndLosesAtTheStopOnEitherSide() {
        // Long at 0.40 for 100: +50% at 0.60 gains 20, the stop at 0.20 loses 20.
        BracketResult longResult = BracketResult.compute(true, 0.40, 100, 0.60, 0.20, Double.NaN);
        assertEquals(50, longResult.profitPercent.getPercent(), 1e-9);
        assertEquals(50, longResult.stopLossPercent.getPercent(), 1e-9);
        assertGain(20, longResult.profitOffset);
        assertLoss(20, longResult.stopLossOffset);

        // Short (credit) at 2.00 for 100: bought back at 1.00 gains 100; a stop-limit exits at its
        // limit 3.10, not its trigger 3.00: a loss of 110.
        BracketResult shortResult = BracketResult.compute(false, 2.00, 100, 1.00, 3.00, 3.10);
        assertEquals(50, shortResult.profitPercent.getPercent(), 1e-9);
        assertEquals(50, shortResult.stopLossPercent.getPercent(), 1e-9);
        assertGain(100, shortResult.profitOffset);
        assertLoss(110, shortResult.stopLossOffset);

        // Without an opening price there is nothing to estimate.
        assertNull(BracketResult.compute(true, Double.NaN, 100, 0.60, 0.20, Double.NaN).profitOffset);
    }

    private static void assertGain(double value, Cost cost) {
        // The cost's text is the failure message, so a sign mistake shows its value.
        assertTrue(cost.isGain(), String.valueOf(cost));
        assertEquals(value, cost.getValue(), 1e-6);
    }

    private static void assertLoss(double value, Cost cost) {
        assertTrue(cost.isLoss(), String.valueOf(cost));
        assertEquals(value, cost.getValue(), 1e-6);
    }

    @Test
    void conditionIsSentOnlyWithAThresholdAndAnotherSymbolStartsANewOne() {
        // Constructed with a null argument; the trigger works on symbol and threshold alone here.
        ConditionalTriggerState trigger = new ConditionalTriggerState(null);
        trigger.setTriggerSecurity(Security.stock("SPY"));
        // A trigger symbol without a threshold yields no rules.
        assertNull(trigger.toRules());

        trigger.setTriggerThreshold(565);
        ConditionalOrderRules rules = trigger.toRules();
        assertEquals("SPY", rules.getTriggerSecurity().getSymbol());
        assertEquals(565, rules.getThreshold(), 1e-9);

        // Changing the symbol clears the earlier threshold, so toRules is null again until a new
        // one is set.
        trigger.setTriggerSecurity(Security.stock("QQQ"));
        assertNull(trigger.toRules());
    }
}
