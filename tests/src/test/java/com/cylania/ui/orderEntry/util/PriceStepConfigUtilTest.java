// Order entry price steps: the increments the price field's arrows and the price ladder move by.
package com.cylania.ui.orderEntry.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Checks the price steps the config util gives per security: a stock, indexes and futures, stepped
 * up and down from given prices, with and without the complex-order flag. Each case asks for one
 * security's config and compares the results of increment or decrement, some with a step count,
 * within a tolerance.
 */
class PriceStepConfigUtilTest {

    /**
     * Prices such as 3.05 are not exact in binary, so every comparison allows this tolerance.
     */
    private static final double EPS = 1e-9;

    @Test
    void equityOptionsStepByPennyBelowThreeAndByNickelFromThree() {
        // From 2.99 a penny step lands on 3.00, and from 3.00 a nickel step lands on 3.05.
        PriceStepConfig config = PriceStepConfigUtil.getPriceStepConfig(Security.stock("AAPL"));
        assertEquals(3.00, config.increment(2.99, false), EPS);
        assertEquals(3.05, config.increment(3.00, false), EPS);
        assertEquals(2.99, config.decrement(3.00, false), EPS);
        assertEquals(3.00, config.decrement(3.05, false), EPS);
        // off-nickel prices above 3 snap to the nickel on the side of the move's start
        assertEquals(3.05, config.increment(3.02, false), EPS);
        assertEquals(3.05, config.decrement(3.07, false), EPS);
        // never below the lowest price
        assertEquals(0.01, config.decrement(0.01, false), EPS);
        // complex orders step by a penny at any price
        assertEquals(3.01, config.increment(3.00, true), EPS);
    }

    @Test
    void severalStepsDownStopAtTheLowestPrice() {
        // 0.07 down five pennies to 0.02, snapped down to the nickel: not 0.00 but the lowest price
        PriceStepConfig config = PriceStepConfigUtil.getPriceStepConfig(Security.stock("AAPL"));
        // The third argument is a step count.
        assertEquals(0.01, config.decrement(0.07, false, 5), EPS);
    }

    @Test
    void underlyingsWithTheirOwnSteps() {
        // SPX steps a nickel at 1.00 and a dime at 3.00.
        PriceStepConfig spx = PriceStepConfigUtil.getPriceStepConfig(Security.underlying("SPX", AssetType.INDEX));
        assertEquals(1.05, spx.increment(1.00, false), EPS);
        assertEquals(3.10, spx.increment(3.00, false), EPS);
        // SPX keeps its nickel step with the complex flag, while RUT below drops to a penny.
        assertEquals(1.05, spx.increment(1.00, true), EPS);

        PriceStepConfig otherIndex = PriceStepConfigUtil.getPriceStepConfig(Security.underlying("RUT", AssetType.INDEX));
        assertEquals(1.05, otherIndex.increment(1.00, false), EPS);
        assertEquals(1.01, otherIndex.increment(1.00, true), EPS);

        PriceStepConfig spy = PriceStepConfigUtil.getPriceStepConfig(Security.stock("SPY"));
        // SPY steps a penny at 5.00 in both directions, where AAPL steps a nickel above 3.
        assertEquals(5.01, spy.increment(5.00, false), EPS);
        assertEquals(4.99, spy.decrement(5.00, false), EPS);
    }

    @Test
    void futuresStepByTheirTickSize() {
        // The ES future steps by 0.25 per tick.
        PriceStepConfig es = PriceStepConfigUtil.getPriceStepConfig(Security.underlying("/ES", AssetType.FUTURES));
        assertEquals(4500.25, es.increment(4500.00, false), EPS);
        // Two ticks of 0.25 down from 4500.00 give 4499.50.
        assertEquals(4499.50, es.decrement(4500.00, false, 2), EPS);

        PriceStepConfig zb = PriceStepConfigUtil.getPriceStepConfig(Security.underlying("/ZB", AssetType.FUTURES));
        // One tick here is 0.03125, that is 1/32.
        assertEquals(120.03125, zb.increment(120.0, false), EPS);
    }
}
