/*
 * Classifies a security entry for an off-screen indicator and offers a pseudo-class helper built
 * over all four constants.
 */
package com.cylania.desktop.trade.model;

import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.SecurityEntry;

public enum OffscreenIndicatorType {
    BUY, SELL, WORKING, POSITION;
    public final static EnumPseudoClassHelper<OffscreenIndicatorType> HELPER =
            new EnumPseudoClassHelper<>(OffscreenIndicatorType.class, values());

    /**
     * Checks run in order. An order entry leg gives BUY when LONG and SELL for any other position
     * type, a status leg gives WORKING, a position gives POSITION, and anything else, including
     * null, gives null.
     */
    public static OffscreenIndicatorType determineType(SecurityEntry item) {
        if(item instanceof OrderEntryLeg) {
            if(item.getPositionType() == PositionType.LONG) {
                return BUY;
            } else {
                return SELL;
            }
        } else if(item instanceof OrderStatusLeg) {
            return WORKING;
        } else if(item instanceof PositionEntry) {
            return POSITION;
        } else {
            return null;
        }
    }
}
