// The strategy name shown for a set of legs.
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StrategyPlayDetectionServiceTest {

    /**
     * Builds a one-contract leg from an option symbol. Every leg has quantity 1, so only the
     * option type and the action tell the legs apart.
     */
    private static OrderEntryLeg leg(String occSymbol, Action action) {
        OrderEntryLeg leg = new OrderEntryLeg(TwSymbolUtil.toSecurity(occSymbol, "Equity Option"));
        leg.setAction(action);
        leg.setQuantity(1);
        return leg;
    }

    @Test
    void longPutWithShortCallIsNoStrangle() {
        List<OrderEntryLeg> legs = List.of(leg("AAPL  260116P00180000", Action.BUY_TO_OPEN),
                                           leg("AAPL  260116C00200000", Action.SELL_TO_OPEN));
        // The legs are a bought put and a sold call with the same underlying and expiry but
        // different strikes. The detector is expected to give CUSTOM for them rather than a named
        // strategy.
        assertEquals(StrategyPlay.CUSTOM, new StrategyPlayDetectionService().detect(legs));
    }
}
