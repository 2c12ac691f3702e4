// Theoretical option prices and greeks (option chain theo/greek columns, curve analysis, P50).
package com.cylania.pricing;

import org.junit.jupiter.api.Test;

import static com.cylania.pricing.OptionPricingMathModel.BLACK_SCHOLES;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** Reference values: S=100, K=100, 20% volatility, 1 year, 5% rate (Hull). */
class OptionPricingMathModelTest {

    @Test
    void pricesAndGreeksMatchReferenceValues() {
        // At the money, call minus put is 10.4506 − 5.5735 = 4.8771, which is 100 − 100e^(−0.05),
        // so parity holds here too.
        assertEquals(10.4506, BLACK_SCHOLES.price(true, 100, 100, 0.2, 1, 0.05), 1e-4);
        assertEquals(5.5735, BLACK_SCHOLES.price(false, 100, 100, 0.2, 1, 0.05), 1e-4);
        // put-call parity away from the money: C - P = S - K e^(-rT)
        double call = BLACK_SCHOLES.price(true, 112, 95, 0.35, 0.25, 0.03);
        double put = BLACK_SCHOLES.price(false, 112, 95, 0.35, 0.25, 0.03);
        // The tolerance is far tighter than the reference values, because parity follows exactly
        // from one formula used for both prices.
        assertEquals(112 - 95 * Math.exp(-0.03 * 0.25), call - put, 1e-9);

        assertEquals(0.6368, BLACK_SCHOLES.delta(true, 100, 100, 0.2, 1, 0.05), 1e-4);
        // Call delta minus put delta is 0.6368 − (−0.3632) = 1, as parity requires.
        assertEquals(-0.3632, BLACK_SCHOLES.delta(false, 100, 100, 0.2, 1, 0.05), 1e-4);
        assertEquals(0.018762, BLACK_SCHOLES.gamma(100, 100, 0.2, 1, 0.05), 1e-6);
        assertEquals(0.37524, BLACK_SCHOLES.vega(100, 100, 0.2, 1, 0.05), 1e-5);
        // Theta is checked per day: the yearly −6.4140 divided by 365.
        assertEquals(-6.4140 / 365, BLACK_SCHOLES.theta(true, 100, 100, 0.2, 1, 0.05), 1e-5);
        assertEquals(0.53232, BLACK_SCHOLES.rho(true, 100, 100, 0.2, 1, 0.05), 1e-5);
    }

    @Test
    void daysToExpirationCountAgainstA365DayYear() {
        // theoreticalPrice takes days, and 45 days must equal 45/365 of a year in price. The 1e-12
        // tolerance leaves room only for the same calculation.
        assertEquals(BLACK_SCHOLES.price(false, 100, 95, 0.3, 45 / 365.0, 0.005),
                BlackScholes.theoreticalPrice(false, 100, 95, 0.3, 45, 0.005), 1e-12);
    }
}
