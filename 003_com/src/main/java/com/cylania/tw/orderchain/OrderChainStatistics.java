/*
 * Read-only view of the money figures of an order chain, each returned as a Cost, together with
 * its duration in milliseconds. The Property keys name the figures, so an observable
 * implementation can report which one changed.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;

/**
 * The money figures of one order chain, or of several summed; each fires its change under the
 * matching Property key.
 */
public interface OrderChainStatistics extends Bouleable {

    /**
     * One key per getter, in the getters' order; duration pairs with getDuration.
     */
    enum Property implements Key {
        totalFees,
        totalCommissions,
        realizedGain,
        realizedGainWithFees,
        currentValue,
        currentValuePerUnit,
        totalGain,
        totalCost,
        totalCostPerUnit,
        duration
    }

    Cost getTotalFees();

    Cost getTotalCommissions();

    Cost getRealizedGain();

    Cost getRealizedGainWithFees();

    /**
     * What the open legs are worth now; zero once the chain is closed.
     */
    Cost getCurrentValue();

    Cost getCurrentValuePerUnit();

    /**
     * Realized gain with fees plus the current value of the open legs.
     */
    Cost getTotalGain();

    Cost getTotalCost();

    Cost getTotalCostPerUnit();

    /**
     * Milliseconds from the first order to the close, or to now while open.
     */
    long getDuration();
}
