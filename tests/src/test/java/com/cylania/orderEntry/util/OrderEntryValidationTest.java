// The checks an order passes before the ticket shows its review.
package com.cylania.orderEntry.util;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class OrderEntryValidationTest {

    /**
     * The call's underlying is the same as this stock's, so the two can form a covered order.
     */
    private static final Security AAPL = Security.stock("AAPL");
    private static final Security AAPL_200_CALL = TwSymbolUtil.toSecurity("AAPL  240119C00200000", "Equity Option");

    /**
     * A NaN limit stands for an order with no price entered.
     */
    private static OrderEntry entry(OrderType type, double limit) {
        OrderEntry entry = new OrderEntry();
        entry.setOrderType(type);
        entry.setLimitPrice(limit);
        return entry;
    }

    /**
     * Adds the leg to the entry's own leg list, so quantities changed later through getLegs()
     * change what validate sees.
     */
    private static void add(OrderEntry entry, Security security, Action action, double quantity) {
        OrderEntryLeg leg = new OrderEntryLeg(security);
        leg.setAction(action);
        leg.setQuantity(quantity);
        entry.getLegs().add(leg);
    }

    @Test
    void coveredCallMustDeliverTheStockQuantity() {
        OrderEntry covered = entry(OrderType.NET_DEBIT, 185.0);
        add(covered, AAPL, Action.BUY_TO_OPEN, 100);
        add(covered, AAPL_200_CALL, Action.SELL_TO_OPEN, 1);
        // 100 shares against one short call delivers exactly, so no error is reported.
        assertEquals(List.of(), OrderEntryValidation.validate(covered));

        covered.getLegs().get(1).setQuantity(2);
        // Two contracts against 100 shares no longer match, and that mismatch is the only error
        // listed.
        assertEquals(List.of(OrderEntryValidation.MIS_MATCHED_DELIVERABLE_QUANTITY), OrderEntryValidation.validate(covered));
    }

    @Test
    void pricesAndLegsTheOrderTypeNeeds() {
        // A market order with no legs reports only NO_LEGS; its NaN price is not reported, so a
        // market order needs no price.
        assertEquals(List.of(OrderEntryValidation.NO_LEGS), OrderEntryValidation.validate(entry(OrderType.MARKET, Double.NaN)));

        OrderEntry limit = entry(OrderType.LIMIT, Double.NaN);
        add(limit, AAPL, Action.BUY_TO_OPEN, 100);
        // A limit order with a leg but no price reports only the missing limit price.
        assertEquals(List.of(OrderEntryValidation.INVALID_LIMIT_PRICE), OrderEntryValidation.validate(limit));

        OrderEntry stop = entry(OrderType.STOP_MARKET, Double.NaN);
        add(stop, AAPL, Action.SELL_TO_CLOSE, 100);
        // With no price set, the stop market order reports a missing trigger price, not a missing
        // limit price.
        assertEquals(List.of(OrderEntryValidation.INVALID_STOP_TRIGGER_PRICE), OrderEntryValidation.validate(stop));

        OrderEntry twice = entry(OrderType.NET_CREDIT, 1.0);
        add(twice, AAPL_200_CALL, Action.SELL_TO_OPEN, 1);
        add(twice, AAPL_200_CALL, Action.BUY_TO_OPEN, 1);
        // Buying and selling the same contract in one order is reported as a duplicate, even
        // though each leg alone is valid.
        assertEquals(List.of(OrderEntryValidation.DUPLICATE_SECURITIES), OrderEntryValidation.validate(twice));
    }
}
