// The ticket's quantity stepper: increments per instrument, leg ratios, covered stock and maximum quantities.
package com.cylania.orderEntry.service;

import com.cylania.model.Preference;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionOrderMaxQuantity;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockOrderMaxQuantity;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class OrderEntryMutatorServiceTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own service.
     */
    private final OrderEntryMutatorService service = new OrderEntryMutatorService();

    private static OrderEntryLeg leg(Security security, Action action, double quantity) {
        OrderEntryLeg leg = new OrderEntryLeg(security);
        leg.setAction(action);
        leg.setQuantity(quantity);
        return leg;
    }

    /**
     * Reads the leg quantities back in leg order, so one list shows the whole order after each
     * step.
     */
    private static List<Double> quantities(List<OrderEntryLeg> legs) {
        return legs.stream().map(OrderEntryLeg::getQuantity).toList();
    }

    @Test
    void stockStepsByItsIncrementUpToTheMaximum() {
        Preference preference = new Preference();
        preference.setStockOrderMaxQuantity(StockOrderMaxQuantity.ONE_THOUSAND);
        List<OrderEntryLeg> stock = List.of(leg(Security.stock("AAPL"), Action.BUY_TO_OPEN, 900));
        // 900 plus one increment of 100 reaches the 1000 maximum exactly.
        service.incrementQuantity(stock, preference);
        assertEquals(List.of(1000.0), quantities(stock));
        // A further step would give 1100, over the maximum, so the quantity stays at 1000 rather
        // than being clipped.
        service.incrementQuantity(stock, preference);
        assertEquals(List.of(1000.0), quantities(stock));
        // off-increment quantities snap to the increment; never below one increment
        stock.get(0).setQuantity(250);
        service.decrementQuantity(stock, preference);
        // 250 is off the 100 increment and ends at 100 after one step down.
        assertEquals(List.of(100.0), quantities(stock));
        service.decrementQuantity(stock, preference);
        // One increment, 100, is the floor, so stepping down again leaves 100.
        assertEquals(List.of(100.0), quantities(stock));
    }

    @Test
    void spreadsKeepTheirRatioAndCoveredStockFollowsTheOptions() {
        Preference preference = new Preference();
        preference.setOptionOrderMaxQuantity(OptionOrderMaxQuantity.TEN);
        // A 1 by 2 ratio spread on calls of one expiration.
        List<OrderEntryLeg> ratio = List.of(
                leg(TwSymbolUtil.toSecurity("AAPL  240119C00190000", "Equity Option"), Action.BUY_TO_OPEN, 1),
                leg(TwSymbolUtil.toSecurity("AAPL  240119C00200000", "Equity Option"), Action.SELL_TO_OPEN, 2));
        service.incrementQuantity(ratio, preference);
        // One step adds one unit of the ratio to every leg: 1 and 2 become 2 and 4, so the 1:2
        // ratio holds.
        assertEquals(List.of(2.0, 4.0), quantities(ratio));
        ratio.get(0).setQuantity(5);
        ratio.get(1).setQuantity(10);
        // 6 x 12 would pass the maximum of 10: no leg moves
        service.incrementQuantity(ratio, preference);
        // The check covers the whole order before any leg moves, so an order at its limit keeps
        // all legs unchanged, not just the larger one.
        assertEquals(List.of(5.0, 10.0), quantities(ratio));

        // Covered stock: 100 shares against one option contract.
        List<OrderEntryLeg> covered = List.of(leg(Security.stock("AAPL"), Action.BUY_TO_OPEN, 100),
                leg(TwSymbolUtil.toSecurity("AAPL  240119C00200000", "Equity Option"), Action.SELL_TO_OPEN, 1));
        service.incrementQuantity(covered, preference);
        // The stock follows the option count: 1 contract becomes 2 and 100 shares become 200,
        // keeping 100 shares per contract.
        assertEquals(List.of(200.0, 2.0), quantities(covered));
    }

    /**
     * Builds an expiration whose strikes hold calls only, in the order given. Its days to
     * expiration come from the first call, so every call passed must share that expiration, and an
     * empty argument list would throw.
     */
    private static OptionExpiration expiration(Security... calls) {
        OptionExpiration expiration = new OptionExpiration();
        expiration.setDaysToExpiration(calls[0].getDaysToExpiration());
        for (Security call : calls) {
            OptionStrike strike = new OptionStrike();
            strike.setStrikePrice(call.getStrikePrice());
            strike.setStrikePriceRaw(Double.toString(call.getStrikePrice()));
            strike.setCallSecurity(call);
            expiration.getStrikes().add(strike);
        }
        return expiration;
    }

    @Test
    void callShiftedOntoAnotherLegOfTheLowestStrikeTakesTheNextStrikeUp() {
        // A calendar on the lowest strike: the back call is stepped in onto the front call.
        Security front100 = TwSymbolUtil.toSecurity("AAPL  271217C00100000", "Equity Option");
        Security front105 = TwSymbolUtil.toSecurity("AAPL  271217C00105000", "Equity Option");
        Security back100 = TwSymbolUtil.toSecurity("AAPL  280121C00100000", "Equity Option");
        Security back105 = TwSymbolUtil.toSecurity("AAPL  280121C00105000", "Equity Option");
        OrderEntryLeg front = leg(front100, Action.SELL_TO_OPEN, 1);
        OrderEntryLeg back = leg(back100, Action.BUY_TO_OPEN, 1);
        // Expirations are listed nearest first, and only the back leg is named as the leg to move.
        service.shiftExpirationsIn(List.of(front, back), List.of(expiration(front100, front105), expiration(back100, back105)),
                List.of(back), null);
        // Moving the back 100 call in would land on front100, which the other leg already holds,
        // so it takes front105, the next strike up.
        assertEquals(front105, back.getSecurity());
    }
}
