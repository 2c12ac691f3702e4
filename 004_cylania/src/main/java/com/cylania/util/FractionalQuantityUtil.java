/*
 * Turns typed quantity text into a non-negative, finite double. Through parseAndSet it then writes
 * that value to an order entry leg, and parsing always finishes before the leg is touched.
 */
package com.cylania.util;

import com.cylania.trade.model.OrderEntryLeg;

public enum FractionalQuantityUtil {
    ;

    /**
     * Reads a quantity that may have a fraction, such as "2" or "0.25" (grouping commas and
     * spaces ignored). Throws NumberFormatException for other text or a negative value.
     */
    public static double parse(String text) {
        if (null == text)
            throw new NumberFormatException("No quantity");
        // Commas are removed wherever they appear, so "1,250.5" reads as 1250.5, and trim drops
        // only the outer spaces.
        double quantity = Double.parseDouble(text.replace(",", "").trim());
        // The NaN and infinity checks catch text such as "NaN" or "Infinity", which
        // Double.parseDouble accepts.
        if (quantity < 0 || Double.isNaN(quantity) || Double.isInfinite(quantity))
            throw new NumberFormatException("Not a quantity: " + text);
        return quantity;
    }

    /**
     * Parses the text and sets it as the leg's quantity; on a NumberFormatException the leg is
     * left as it was.
     */
    public static void parseAndSet(OrderEntryLeg orderEntryLeg, String text) {
        double quantity = parse(text);
        orderEntryLeg.setQuantity(quantity);
    }
}
