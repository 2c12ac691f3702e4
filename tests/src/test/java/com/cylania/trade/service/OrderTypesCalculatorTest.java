// Order types the ticket offers: by legs, and only priced (limit) types outside regular hours.
package com.cylania.trade.service;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradingHours;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.model.TwBrokerDetails;

import java.util.EnumSet;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class OrderTypesCalculatorTest {

    @Test
    void orderTypesByLegsAndSession() {
        // stock orders never consult the options session manager
        OrderTypesCalculator calculator = new OrderTypesCalculator(TwBrokerDetails.INSTANCE, null);
        OrderEntry stock = new OrderEntry();
        stock.getLegs().add(leg(Security.stock("AAPL")));
        // A one-leg stock order in regular hours offers all four single-leg types: limit, market,
        // stop limit and stop market.
        assertEquals(EnumSet.of(OrderType.LIMIT, OrderType.MARKET, OrderType.STOP_LIMIT, OrderType.STOP_MARKET),
                calculator.orderTypesForEntry(stock));
        // The same entry is reused, so only the session changes. Outside regular hours the
        // market-priced types drop out, leaving LIMIT and STOP_LIMIT.
        stock.setTradingHours(TradingHours.EXTENDED_HOURS);
        assertEquals(EnumSet.of(OrderType.LIMIT, OrderType.STOP_LIMIT), calculator.orderTypesForEntry(stock));

        OrderEntry spread = new OrderEntry();
        spread.getLegs().add(leg(TwSymbolUtil.toSecurity("AAPL  240119C00190000", "Equity Option")));
        spread.getLegs().add(leg(TwSymbolUtil.toSecurity("AAPL  240119C00200000", "Equity Option")));
        // Two option legs offer only the net types, debit and credit, and none of the single-leg
        // ones.
        assertEquals(EnumSet.of(OrderType.NET_DEBIT, OrderType.NET_CREDIT), calculator.orderTypesForEntry(spread));
    }

    /**
     * Every leg buys one unit to open, so the offered types depend only on the securities and the
     * session.
     */
    private static OrderEntryLeg leg(Security security) {
        OrderEntryLeg leg = new OrderEntryLeg(security);
        leg.setAction(Action.BUY_TO_OPEN);
        leg.setQuantity(1);
        return leg;
    }
}
