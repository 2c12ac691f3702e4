// An Active Trader position row shows the position's cost basis, and none once the position is gone.
package com.cylania.desktop.trade.activetrader.model;

import com.cylania.desktop.RunningProgram;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * RunningProgram.startJavaFx runs once before the test, so that onFx has a JavaFX thread to hand
 * its work to; the row is built, changed and read only inside onFx.
 */
class QuoteActiveTraderRowEntryTest {

    @BeforeAll
    static void startJavaFx() throws InterruptedException {
        RunningProgram.startJavaFx();
    }

    @Test
    void closedPositionLeavesNoCostBasis() {
        // 10 AAPL bought at 150, then the position closed.
        String basisOpenAndClosed = onFx(() -> {
            QuoteActiveTraderRowEntry row = new QuoteActiveTraderRowEntry(new ActiveTraderUnderlyingEntry(Security.stock("AAPL"), null));
            PositionEntry position = new PositionEntry(null, Security.stock("AAPL"));
            position.setQuantity(10);
            position.setAveragePrice(150);
            // Setting the position property is what makes the row take on a basis; the read that
            // follows shows the open state before the property is cleared.
            row.positionEntryProperty().set(position);
            double open = row.getBasis();
            // Clearing the property to null is the closed position, and the second getBasis read
            // shows what the row keeps afterwards.
            row.positionEntryProperty().set(null);
            return open + " " + row.getBasis();
        });
        // Both reads are joined into one string so a single assertion covers both states: 150.0 is
        // the basis of the 10 shares at an average price of 150, and NaN, not 0, is the basis with
        // no position.
        assertEquals("150.0 NaN", basisOpenAndClosed);
    }
}
