/*
 * Declares the statistics an order-entry view reads for a set of legs, each with a key in Property
 * under which its changes are announced. Implementations must supply the five core values and
 * getPopInDays. Beta-weighted delta, vega and gamma default to NaN unless overridden.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.trade.model.Cost;
import com.cylania.util.Percent;

/**
 * The profitability statistics of a set of legs (the order being entered, or positions of an
 * order chain): zones, probability of profit, theta, delta and extrinsic value. Changes are
 * announced under these keys.
 */
public interface OrderEntryProfitabilityState extends Bouleable {

    enum Property implements Key {
        profitabilityResult, pop, totalTheta, extrinsicValue, totalDelta,
        // Announced by states that compute them (see the default getters below).
        betaWeightedDelta, totalVega, totalGamma,
        // Announced once the inputs of getPopInDays (profitability result and pop input) are in place.
        popInDays
    }

    ProfitabilityResult getProfitabilityResult();

    Percent getPop();

    double getTotalTheta();

    Cost getExtrinsicValue();

    double getTotalDelta();

    /**
     * The probability of profit over the next given number of days (at most until the first leg
     * expires); NaN while there is no profitability result.
     */
    Percent getPopInDays(int days);

    /**
     * The delta weighted by beta against the beta-weighting symbol; NaN where not computed.
     */
    default double getBetaWeightedDelta() {
        // Callers must test these values with Double.isNaN, since NaN is unequal to itself and
        // carries through any sum it enters.
        return Double.NaN;
    }

    /**
     * The summed vega of the legs; NaN where not computed.
     */
    default double getTotalVega() {
        return Double.NaN;
    }

    /**
     * The summed gamma of the legs; NaN where not computed.
     */
    default double getTotalGamma() {
        return Double.NaN;
    }
}
