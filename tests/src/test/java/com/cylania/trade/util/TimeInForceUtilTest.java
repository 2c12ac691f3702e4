// Time in force choices and the time in force an order is routed with for its trading session.
package com.cylania.trade.util;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradingHours;

import java.util.List;

import org.junit.jupiter.api.Test;

import static com.cylania.trade.model.TimeInForce.DAY;
import static com.cylania.trade.model.TimeInForce.EXT;
import static com.cylania.trade.model.TimeInForce.GTC;
import static com.cylania.trade.model.TimeInForce.GTC_EXT;
import static com.cylania.trade.model.TimeInForce.GTD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TimeInForceUtilTest {

    /**
     * Builds a one-leg entry that buys one unit to open, so only the order type and the security
     * vary between cases.
     */
    private static OrderEntry entry(OrderType type, Security security) {
        OrderEntry entry = new OrderEntry();
        entry.setOrderType(type);
        OrderEntryLeg leg = new OrderEntryLeg(security);
        leg.setAction(Action.BUY_TO_OPEN);
        leg.setQuantity(1);
        entry.getLegs().add(leg);
        return entry;
    }

    @Test
    void choicesDependOnOrderTypeAndInstrument() {
        Security stock = Security.stock("AAPL");
        Security option = TwSymbolUtil.toSecurity("AAPL  240119C00190000", "Equity Option");
        // A market stock order allows only DAY. A limit stock order adds GTC, GTD and EXT, and the
        // list must come in exactly this order.
        assertEquals(List.of(DAY), TimeInForceUtil.determineTimeInForceOptions(entry(OrderType.MARKET, stock)));
        assertEquals(List.of(DAY, GTC, GTD, EXT), TimeInForceUtil.determineTimeInForceOptions(entry(OrderType.LIMIT, stock)));
        // An option limit order loses EXT and keeps DAY, GTC and GTD. In the next call, a MARKET
        // trigger with a LIMIT follow-up gives only DAY, the one choice both allow.
        assertEquals(List.of(DAY, GTC, GTD), TimeInForceUtil.determineTimeInForceOptions(entry(OrderType.LIMIT, option)));
        // an order sent when a trigger fills can only use what the trigger can use too
        assertEquals(List.of(DAY), TimeInForceUtil.determineTimeInForceOptions(
                entry(OrderType.MARKET, stock), entry(OrderType.LIMIT, stock)));
    }

    @Test
    void sessionDecidesRoutedTimeInForceAndValidCombinations() {
        // In regular hours DAY is routed unchanged. In extended hours DAY becomes EXT and GTC
        // becomes GTC_EXT, while GTD is routed unchanged.
        assertEquals(DAY, TimeInForceUtil.toRoutedTif(DAY, TradingHours.MARKET_HOURS));
        assertEquals(EXT, TimeInForceUtil.toRoutedTif(DAY, TradingHours.EXTENDED_HOURS));
        assertEquals(GTC_EXT, TimeInForceUtil.toRoutedTif(GTC, TradingHours.EXTENDED_HOURS));
        assertEquals(GTD, TimeInForceUtil.toRoutedTif(GTD, TradingHours.EXTENDED_HOURS));

        // The third argument changes the outcome. GTD is valid in market hours with false but not
        // in extended hours with true. GTC in twenty-four-hour trading needs true, and EXT is
        // refused there even with true.
        assertTrue(TimeInForceUtil.isValidCombination(GTD, TradingHours.MARKET_HOURS, false));
        assertFalse(TimeInForceUtil.isValidCombination(GTD, TradingHours.EXTENDED_HOURS, true));
        assertTrue(TimeInForceUtil.isValidCombination(GTC, TradingHours.TWENTY_FOUR_HOURS, true));
        assertFalse(TimeInForceUtil.isValidCombination(GTC, TradingHours.TWENTY_FOUR_HOURS, false));
        assertFalse(TimeInForceUtil.isValidCombination(EXT, TradingHours.TWENTY_FOUR_HOURS, true));
    }
}
