package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.NumberUtil;

import java.util.List;

/**
 * Needs a put then a call on the same side with equal position effect. Equal strikes make a
 * straddle, otherwise a strangle.
 */
public class StrangleStraddleDetector extends AbstractDetector {

    @Override
    public int getNumberOfLegs() {
        return 2;
    }

    @Override
    public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
        SecurityEntry firstEntry = securityEntries.get(0);
        SecurityEntry lastEntry = securityEntries.get(1);

        if (firstEntry.getPositionEffect() == lastEntry.getPositionEffect() && 
            firstEntry.isLong() == lastEntry.isLong() &&
            firstEntry.isPut() && 
            lastEntry.isCall()) {

            // Strikes are compared with NumberUtil.isEqual, not ==.
            if (NumberUtil.isEqual(firstEntry.getStrikePrice(), lastEntry.getStrikePrice())) {
                // Straddle
                return firstEntry.isLong() ? StrategyPlay.STRADDLE_LONG : StrategyPlay.STRADDLE_SHORT;
            }
            // Strangle
            return firstEntry.isLong() ? StrategyPlay.STRANGLE_LONG : StrategyPlay.STRANGLE_SHORT;
        }
        return null;
    }
}
