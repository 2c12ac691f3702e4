/*
 * Builds order legs that open or close an existing position, and sizes the closing quantities. A
 * closing leg reverses the position's opening action (BUY_TO_OPEN for long, SELL_TO_OPEN for
 * short) through getOppositePositionEffect. Every leg is built by LegBuilder from the action, the
 * quantity and the position's security. canAddClosingLeg decides whether a leg list can take
 * another closing leg.
 */
package com.cylania.trade.util;

import com.cylania.orderEntry.builder.LegBuilder;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.NumberUtil;

import java.util.List;

public final class PositionClosingUtil {

    private PositionClosingUtil() {
    }

    public static double closingQuantityForPosition(PositionEntry positionEntry, double defaultOptionQuantity, double quantityGcd) {
        // Given a 4/2 -- with a default quantity of 2, get a quantity of 2 => (2/2)*2
        // Given a 2/2 -- with a default quantity of 1, get a quantity of 1
        // Given an 8/4 -- with a default quantity of 1, get a quantity of 2 (8/4) => 2*1
        double positionQuantity = positionEntry.getQuantity();
        // A gcd of 1 keeps the multiplier at 1; any other gcd scales by the number of gcd-sized
        // units in the position.
        double quantityMultiplier = NumberUtil.isEqual(quantityGcd, 1)
                ? 1.
                : positionQuantity / quantityGcd;
        // The cap matters when the default is larger than the holding: position 3, gcd 1 and
        // default 5 give min(3, 5) = 3.
        double calculatedQuantity = quantityMultiplier * defaultOptionQuantity;
        // Limit the close quantity so it at least COULD work
        return Math.min(positionQuantity, calculatedQuantity);
    }

    private static double closingQuantityForPosition(PositionEntry positionEntry, boolean useDefaultQuantity, double defaultOptionQuantity) {
        // Passing the position's own quantity as the gcd makes the multiplier 1 (quantity /
        // quantity, or the gcd-of-1 branch), so the result is min(position, default), e.g.
        // position 4 with default 2 closes 2.
        if (useDefaultQuantity) {
            // I want to use my prefered quantity to close the position with
            // so I round
            return closingQuantityForPosition(positionEntry, defaultOptionQuantity, positionEntry.getQuantity());
        } else {
            return positionEntry.getQuantity();
        }
    }

    public static OrderEntry orderEntryError(String message) {
        OrderEntry orderEntry = new OrderEntry();
        orderEntry.setErrorMessage(message);
        return orderEntry;
    }

    public static OrderEntryLeg createClosingAllLeg(PositionEntry positionEntry) {
        return createClosingLeg(positionEntry, positionEntry.getQuantity());
    }

    public static OrderEntryLeg createClosingLeg(PositionEntry positionEntry, boolean useDefaultQuantity, double defaultOptionQuantity) {
        double quantity = closingQuantityForPosition(positionEntry, useDefaultQuantity, defaultOptionQuantity);
        return createClosingLeg(positionEntry, quantity);
    }

    public static OrderEntryLeg createClosingLeg(PositionEntry positionEntry, double quantity) {
        // The closing action comes from the position's opening side, so a long position closes
        // with the opposite effect of BUY_TO_OPEN.
        Action action = getAction(positionEntry).getOppositePositionEffect();
        return createLeg(positionEntry, action, quantity);
    }

    public static OrderEntryLeg createOpeningLeg(PositionEntry positionEntry) {
        return createLeg(positionEntry, getAction(positionEntry), positionEntry.getQuantity());
    }

    private static Action getAction(PositionEntry positionEntry) {
        return positionEntry.isLong()
                ? Action.BUY_TO_OPEN
                : Action.SELL_TO_OPEN;
    }

    private static OrderEntryLeg createLeg(PositionEntry positionEntry, Action action, double quantity) {
        return new LegBuilder()
                .withAction(action)
                .withQuantity(quantity)
                .withSecurity(positionEntry.getSecurity())
                .build();
    }

    public static boolean canAddClosingLeg(List<OrderEntryLeg> legs) {
        if (null == legs) {
            return false;
        }
        // With no legs yet, a closing leg can always start the order. Otherwise one is allowed
        // only when SecurityEntriesUtil finds at least one closing entry in the list.
        if (legs.isEmpty()) {
            return true;
        }
        List<OrderEntryLeg> closingEntries = SecurityEntriesUtil.getClosingEntries(legs);
        return !closingEntries.isEmpty();
    }

}
