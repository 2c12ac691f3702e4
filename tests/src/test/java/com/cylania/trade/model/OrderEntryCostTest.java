// The price effect (debit/credit) and cost of an order entry, as the order ticket and its confirmation show them.
package com.cylania.trade.model;

import com.cylania.trade.util.TwSymbolUtil;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class OrderEntryCostTest {

    /**
     * Two calls on one underlying and expiry, at strikes 190 and 200, used as the legs of a
     * vertical.
     */
    static final Security AAPL_190_CALL = TwSymbolUtil.toSecurity("AAPL  240119C00190000", "Equity Option");
    static final Security AAPL_200_CALL = TwSymbolUtil.toSecurity("AAPL  240119C00200000", "Equity Option");

    /**
     * Legs are passed flat, as triples of security, action and quantity. A length that is not a
     * multiple of three throws ArrayIndexOutOfBoundsException, and an argument of the wrong type
     * throws ClassCastException.
     */
    static OrderEntry entry(OrderType type, double limit, Object... legs) {
        OrderEntry entry = new OrderEntry();
        entry.setOrderType(type);
        entry.setLimitPrice(limit);
        for (int i = 0; i < legs.length; i += 3) {
            OrderEntryLeg leg = new OrderEntryLeg((Security) legs[i]);
            leg.setAction((Action) legs[i + 1]);
            leg.setQuantity(((Number) legs[i + 2]).doubleValue());
            entry.getLegs().add(leg);
        }
        return entry;
    }

    @Test
    void singleLegTakesItsEffectFromTheAction() {
        OrderEntry buy = entry(OrderType.LIMIT, 1.25, AAPL_190_CALL, Action.BUY_TO_OPEN, 2);
        assertEquals(CostEffect.DEBIT, buy.getCostEffect());
        // The limit cost is per unit. The total multiplies it by the quantity and 100 shares per
        // contract: 1.25 × 2 × 100 = 250 debit.
        assertEquals(Cost.debit(1.25), buy.getLimitCost());
        assertEquals(Cost.debit(250), buy.getTotalLimitCost());

        OrderEntry sell = entry(OrderType.LIMIT, 1.25, AAPL_190_CALL, Action.SELL_TO_OPEN, 1);
        assertEquals(Cost.credit(125), sell.getTotalLimitCost());

        // A market order's NaN limit gives no limit cost at all (null), while a zero limit gives
        // Cost.ZERO, so callers must tell null from zero.
        assertNull(entry(OrderType.MARKET, Double.NaN, AAPL_190_CALL, Action.BUY_TO_OPEN, 1).getLimitCost());
        assertEquals(Cost.ZERO, entry(OrderType.LIMIT, 0, AAPL_190_CALL, Action.BUY_TO_OPEN, 1).getLimitCost());
    }

    @Test
    void multiLegTakesItsEffectFromTheOrderTypeAndCostsPerCommonQuantity() {
        OrderEntry credit = entry(OrderType.NET_CREDIT, 1.25,
                AAPL_190_CALL, Action.SELL_TO_OPEN, 4, AAPL_200_CALL, Action.BUY_TO_OPEN, 6);
        // With several legs, the effect comes from NET_CREDIT and not from any leg's action. The
        // total counts the legs' common quantity, gcd(4, 6) = 2 spreads.
        assertEquals(CostEffect.CREDIT, credit.getCostEffect());
        // 400 and 600 deliverable shares: 1.25 per 200
        assertEquals(Cost.credit(250), credit.getTotalLimitCost());

        OrderEntry debit = entry(OrderType.NET_DEBIT, 1.25,
                AAPL_190_CALL, Action.BUY_TO_OPEN, 1, AAPL_200_CALL, Action.SELL_TO_OPEN, 1);
        // Equal one-lot legs give a common quantity of 1: 1.25 × 100 = 125 debit.
        assertEquals(Cost.debit(125), debit.getTotalLimitCost());
    }

    @Test
    void costsNetAcrossDebitAndCredit() {
        // adjust nets opposite effects. A 100 credit plus a 120 debit leaves a 20 debit, and equal
        // amounts cancel to ZERO.
        assertEquals(Cost.debit(20), Cost.credit(100).adjust(Cost.debit(120)));
        assertEquals(Cost.credit(30), Cost.debit(100).adjust(130, CostEffect.CREDIT));
        assertEquals(Cost.ZERO, Cost.debit(50).adjust(Cost.credit(50)));
        assertEquals(Cost.debit(80), Cost.ZERO.adjust(Cost.debit(80)));
        // A negative factor flips the effect: a 10 debit times −3 is a 30 credit.
        assertEquals(Cost.credit(30), Cost.multiply(Cost.debit(10), -3));
    }
}
