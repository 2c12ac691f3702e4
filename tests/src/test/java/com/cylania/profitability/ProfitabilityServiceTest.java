// Profitability of an order at expiration (the ticket's max profit / max loss / breakeven explanation).
package com.cylania.profitability;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class ProfitabilityServiceTest {

    private static final Security AAPL = Security.stock("AAPL");
    private final ProfitabilityService service = new ProfitabilityService();

    /**
     * Same helper as for POP: legs come as symbol and action pairs, one contract each, with the
     * strategy play detected before return.
     */
    private static OrderEntry entry(OrderType type, double limit, Object... legs) {
        OrderEntry entry = new OrderEntry();
        entry.setOrderType(type);
        entry.setLimitPrice(limit);
        for (int i = 0; i < legs.length; i += 2) {
            OrderEntryLeg leg = new OrderEntryLeg(TwSymbolUtil.toSecurity((String) legs[i], "Equity Option"));
            leg.setAction((Action) legs[i + 1]);
            leg.setQuantity(1);
            entry.getLegs().add(leg);
        }
        entry.setStrategyPlay(new StrategyPlayDetectionService().detect(entry.getLegs()));
        return entry;
    }

    private ProfitabilityResult calculate(OrderEntry entry) {
        // Both maps are empty, so only the entry's legs and limit price are given to the
        // calculation.
        return service.calculate(entry, Collections.emptyMap(), Collections.emptyMap());
    }

    @Test
    void debitCallSpreadBreaksEvenAboveTheLowerStrike() {
        ProfitabilityResult result = calculate(entry(OrderType.NET_DEBIT, 3.00,
                "AAPL  240119C00190000", Action.BUY_TO_OPEN, "AAPL  240119C00200000", Action.SELL_TO_OPEN));
        List<ProfitabilityZone> zones = result.getOpeningResult().getZones();
        // Two zones split at the breakeven: a loss below 193 and a profit above it.
        assertEquals(2, zones.size());
        // 190 + 3.00 debit = 193.
        assertEquals(193.0, zones.get(0).getMaxBound(), 1e-9);
        // Max gain is (10 width − 3.00) × 100 = 700; max loss is the 3.00 × 100 = 300 paid.
        assertEquals(Cost.credit(700), result.getMaxGain());
        assertEquals(Cost.debit(300), result.getMaxLoss());
        // The explanation names the bound of the zone on the given effect's side, written with two
        // decimals.
        assertEquals("If the price of AAPL winds up greater than 193.00",
                ProfitabilityService.explanation(CostEffect.CREDIT, AAPL, zones));
    }

    @Test
    void shortPutKeepsThePremiumAboveBreakeven() {
        ProfitabilityResult result = calculate(entry(OrderType.LIMIT, 2.00, "AAPL  240119P00180000", Action.SELL_TO_OPEN));
        List<ProfitabilityZone> zones = result.getOpeningResult().getZones();
        // The premium kept is 2.00 × 100 = 200. The loss is (180 − 2.00) × 100 = 17,800 if the
        // stock goes to zero.
        assertEquals(Cost.credit(200), result.getMaxGain());
        assertEquals(Cost.debit(17800), result.getMaxLoss());
        assertEquals("If the price of AAPL winds up greater than 178.00",
                ProfitabilityService.explanation(CostEffect.CREDIT, AAPL, zones));
    }

    @Test
    void closingWithoutThePositionCannotBeCalculated() {
        // assertSame: with no position to close, the shared CANNOT_CALCULATE instance itself is
        // returned, so callers can test for it by identity.
        assertSame(ProfitabilityResult.CANNOT_CALCULATE,
                calculate(entry(OrderType.LIMIT, 1.00, "AAPL  240119P00180000", Action.BUY_TO_CLOSE)));
    }
}
