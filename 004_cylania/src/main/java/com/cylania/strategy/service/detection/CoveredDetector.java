/*
 * Recognizes a stock leg paired with one option, relying on the service's sort to put the stock
 * first. Options-only is switched off so the stock leg can reach detect.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class CoveredDetector extends AbstractDetector {

    @Override
    public int getNumberOfLegs() {
        return 2;
    }

    @Override
    public boolean optionsOnly() {
        return false;
    }

    @Override
    public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {

        SecurityEntry first = securityEntries.get(0);
        SecurityEntry last = securityEntries.get(1);

        // Stock leg first, option leg second
        if (first.getAssetType() == AssetType.STOCK &&
            last.getAssetType() == AssetType.OPTION) {

            // The play's direction follows the option leg. Long stock with a short call gives
            // COVERED_SHORT_CALL, short stock with a long call gives COVERED_LONG_CALL, long stock
            // with a long put gives COVERED_LONG_PUT, and short stock with a short put gives
            // COVERED_SHORT_PUT. Any other combination returns null.
            if (last.isCall()) {
                if (first.isLong() && last.isShort()) {
                    return StrategyPlay.COVERED_SHORT_CALL;
                }
                if (first.isShort() && last.isLong()) {
                    return StrategyPlay.COVERED_LONG_CALL;
                }
            } else if (last.isPut()) {
                if (first.isLong() && last.isLong()) {
                    return StrategyPlay.COVERED_LONG_PUT;
                }
                if (first.isShort() && last.isShort()) {
                    return StrategyPlay.COVERED_SHORT_PUT;
                }
            }
        }

        return null;
    }
}
