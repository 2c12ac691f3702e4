/*
 * Recognizes a three-option jade lizard by the direction and call/put type of each sorted leg.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class JadeLizardDetector extends AbstractDetector {

    @Override
    public int getNumberOfLegs() {
        return 3;
    }

    @Override
    public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
        SecurityEntry firstEntry = securityEntries.get(0);
        SecurityEntry secondEntry = securityEntries.get(1);
        SecurityEntry thirdEntry = securityEntries.get(2);

        if (firstEntry.isShort() && firstEntry.isPut() && 
            secondEntry.isShort() && secondEntry.isCall() && 
            thirdEntry.isLong() && thirdEntry.isCall()) {
            return StrategyPlay.JADE_LIZARD_NORMAL;
        }

        // The reverse form is long put, short put, short call. It is not a mirror of the normal
        // form, which is short put, short call, long call.
        if (firstEntry.isLong() && firstEntry.isPut() && 
            secondEntry.isShort() && secondEntry.isPut() && 
            thirdEntry.isShort() && thirdEntry.isCall()) {
            return StrategyPlay.JADE_LIZARD_REVERSE;
        }

        return null;
    }
}
