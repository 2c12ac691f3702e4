/*
 * Base for builders that turn a context into an OrderEntry. Subclasses implement build;
 * VerticalBuilder starts from createOrderEntry, adds legs from newLegBuilder, and may then flip
 * every leg's action.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;

public abstract class StrategyBuilder {

    public abstract OrderEntry build(Context context);

    protected OrderEntry createOrderEntry(Context context) {

        OrderEntry orderEntry = new OrderEntry();
        orderEntry.setStrategyPlay(context.getStrategyPlay());
        // A long play becomes a net debit order; any other play becomes a net credit order.
        orderEntry.setOrderType(context.getStrategyPlay().isLong() ? OrderType.NET_DEBIT : OrderType.NET_CREDIT);
        orderEntry.setTimeInForce(TimeInForce.DAY);

        return orderEntry;
    }

    /**
     * Flips each existing leg's action in place, so it must run after all legs are added.
     */
    protected void reverseLegPositionTypes(OrderEntry orderEntry) {

        for (OrderEntryLeg leg : orderEntry.getLegs())
        {
            leg.setAction(leg.getAction().getOppositePositionType());
        }
    }

    protected LegBuilder newLegBuilder(Context context) {

        return new LegBuilder(context);
    }
}
