/*
 * Recognizes a four-option iron condor by the direction and call/put type of each leg in sorted
 * order. The default filters also require one expiration date and equal deliverable quantities.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class IronCondorDetector extends AbstractDetector {

    @Override
    public int getNumberOfLegs() {
        return 4;
    }

    @Override
    public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
        SecurityEntry firstEntry = securityEntries.get(0);
        SecurityEntry secondEntry = securityEntries.get(1);
        SecurityEntry thirdEntry = securityEntries.get(2);
        SecurityEntry fourthEntry = securityEntries.get(3);

        // Long put, short put, short call, long call is the normal form. The second test flips
        // every direction to give the reverse form, and any other layout returns null.
        if (firstEntry.isLong() && firstEntry.isPut() && 
            secondEntry.isShort() && secondEntry.isPut() && 
            thirdEntry.isShort() && thirdEntry.isCall() &&
            fourthEntry.isLong() && fourthEntry.isCall()) {
            return StrategyPlay.IRON_CONDOR_NORMAL;
        }

        if (firstEntry.isShort() && firstEntry.isPut() && 
            secondEntry.isLong() && secondEntry.isPut() && 
            thirdEntry.isLong() && thirdEntry.isCall() &&
            fourthEntry.isShort() && fourthEntry.isCall()) {
            return StrategyPlay.IRON_CONDOR_REVERSE;
        }

        return null;
    }
}
