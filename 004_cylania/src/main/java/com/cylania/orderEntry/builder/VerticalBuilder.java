/*
 * Builds a two-leg vertical spread of the play's option type, with a bought leg at placement 1 and
 * a sold leg at placement 2, and swaps both actions when the play is short.
 */
package com.cylania.orderEntry.builder;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;

public class VerticalBuilder extends StrategyBuilder {

    @Override
    public OrderEntry build(Context context) {

        OrderEntry orderEntry = createOrderEntry(context);
        OptionType optionType = context.getStrategyPlay().getOptionType();

        // Puts mirror calls: a call spread uses placements 1 and 2, and a put spread uses -1 and
        // -2.
        int direction = optionType == OptionType.CALL ? 1 : -1;
        int quantity = context.getDefaultOptionQuantity();

        orderEntry.getLegs().add(newLegBuilder(context)
                .withAction(Action.BUY_TO_OPEN)
                .withStrikePlacement(1 * direction).withQuantity(quantity).withOptionType(optionType).build());

        orderEntry.getLegs().add(newLegBuilder(context)
                .withAction(Action.SELL_TO_OPEN)
                .withStrikePlacement(2 * direction).withQuantity(quantity).withOptionType(optionType).build());

        // This runs after both legs exist, so a short play ends up selling the first leg and
        // buying the second.
        if (context.getStrategyPlay().isShort()) {
            reverseLegPositionTypes(orderEntry);
        }
        
        return orderEntry;
    }
}
