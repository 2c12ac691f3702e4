/*
 * Maps a single option leg to one of the four OPTION plays by its direction and call/put type.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class OptionDetector extends AbstractDetector {

    @Override
    public int getNumberOfLegs() {
        return 1;
    }

    @Override
    public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
        SecurityEntry securityEntry = securityEntries.get(0);
        // Returns null for any non-option entry, independent of the service's options-only filter.
        if (securityEntry.getAssetType() != AssetType.OPTION) {
            return null;
        }

        OptionType callOrPut = securityEntry.getCallOrPut();
        if (securityEntry.isLong()) {
            if (OptionType.CALL == callOrPut) {
                return StrategyPlay.OPTION_LONG_CALL;
            }
            if (OptionType.PUT == callOrPut) {
                return StrategyPlay.OPTION_LONG_PUT;
            }
        } else {
            if (OptionType.CALL == callOrPut) {
                return StrategyPlay.OPTION_SHORT_CALL;
            }
            if (OptionType.PUT == callOrPut) {
                return StrategyPlay.OPTION_SHORT_PUT;
            }
        }

        // Reached when the call/put type is neither CALL nor PUT, for example null.
        return null;
    }
}
