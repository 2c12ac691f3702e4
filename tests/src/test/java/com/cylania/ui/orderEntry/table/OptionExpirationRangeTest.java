// Option table overlays: where a price lands in an expiration's rows of strikes.
package com.cylania.ui.orderEntry.table;

import com.cylania.trade.model.OptionStrike;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Checks how a price maps to a pixel offset when an expiration has a single strike at 100 and rows
 * are 30 px high.
 */
class OptionExpirationRangeTest {

    @Test
    void soleStrikesPricesStayInsideItsRow() {
        OptionStrike strike = new OptionStrike();
        strike.setStrikePrice(100);
        OptionExpirationRange range = new OptionExpirationRange(null, List.of(strike), 0);
        // 30 px rows: the strike in the row's middle, half its price a quarter from the row's lower end
        assertEquals(15, range.priceToPixelOffsetByCellSize(100, 30), 1e-9);
        // The overload with the boolean flag puts half the strike price at 22.5 of 30, still
        // inside the row.
        assertEquals(22.5, range.priceToPixelOffsetByCellSize(50, 30, true), 1e-9);
    }
}
