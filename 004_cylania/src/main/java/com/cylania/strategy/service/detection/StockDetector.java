/*
 * Maps a single stock or futures leg to its long or short play. The options-only filter is turned
 * off so these legs can reach detect.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class StockDetector extends AbstractDetector {

    @Override
    public int getNumberOfLegs() {
        return 1;
    }

    @Override
    public boolean optionsOnly() {
        return false;
    }

    @Override
    public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
        SecurityEntry securityEntry = securityEntries.get(0);
        // A single futures contract is the futures counterpart of a stock position.
        if (securityEntry.getAssetType() == AssetType.FUTURES) {
            // Futures are checked before stock, and any entry that is not long counts as short.
            // Other non-stock asset types get null below.
            return securityEntry.isLong() ? StrategyPlay.FUTURES_LONG : StrategyPlay.FUTURES_SHORT;
        }
        if (securityEntry.getAssetType() != AssetType.STOCK) {
            return null;
        }

        return securityEntry.isLong() ? StrategyPlay.STOCK_LONG : StrategyPlay.STOCK_SHORT;
    }
}
