/*
 * Turns signed quantity text into a magnitude and a side, so callers keep the amount non-negative
 * and the direction apart.
 */
package com.cylania.tw.parser;

import com.cylania.trade.model.PositionType;
import com.cylania.util.Tuple;

import tasty.common.Quantity;

/**
 * Parsing of the brokerage's number texts.
 */
public final class TwParseUtil {

    private TwParseUtil() {
    }

    /**
     * A signed quantity text as the magnitude and the side: "-5" is 5 SHORT, "5" is 5 LONG and
     * "0" is 0 NO_POSITION.
     */
    public static Tuple<Quantity, PositionType> parseQuantityWithPositionType(String text) {
        Quantity quantity = Quantity.parse(text);
        // Zero is tested first; otherwise it would fall through to SHORT, because zero is not
        // greater than zero.
        if (quantity.isZero()) {
            return Tuple.of(Quantity.ZERO, PositionType.NO_POSITION);
        }
        return Tuple.of(quantity.abs(), quantity.isGreaterThanZero() ? PositionType.LONG : PositionType.SHORT);
    }
}
