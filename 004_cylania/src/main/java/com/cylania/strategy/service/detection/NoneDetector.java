/*
 * Answers NONE and is consulted only for an empty entry list, since the service first requires the
 * leg count to equal zero.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class NoneDetector extends AbstractDetector {

    @Override
    public int getNumberOfLegs() {
        return 0;
    }

    @Override
    public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
        return StrategyPlay.NONE;
    }
}
