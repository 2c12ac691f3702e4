/*
 * Recognizes a three-option butterfly from the legs in the order the detection service sorts them.
 * All legs must share one call/put type, quantities must stand 1:2:1, and directions must run
 * long-short-long for a long play or short-long-short for a short one. Unlike the default, legs
 * with different deliverable quantities are let through.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.MathUtil;

import java.util.List;

public class ButterflyDetector extends AbstractDetector {

    @Override
    public int getNumberOfLegs() {
        return 3;
    }

    @Override
    public boolean requireSameDeliverableQuantities() {
        return false;
    }

    @Override
    public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
        SecurityEntry firstEntry = securityEntries.get(0);
        SecurityEntry middleEntry = securityEntries.get(1);
        SecurityEntry lastEntry = securityEntries.get(2);

        OptionType callOrPut = firstEntry.getCallOrPut();
        if (null == callOrPut || callOrPut != middleEntry.getCallOrPut() || callOrPut != lastEntry.getCallOrPut()) {
            return null; // All legs must share the same option type
        }

        // Quantities are cast to int, so any fractional part is dropped before the ratio test.
        int qty1 = (int) firstEntry.getQuantity();
        int qty2 = (int) middleEntry.getQuantity();
        int qty3 = (int) lastEntry.getQuantity();

        // Quantities must be in a 1:2:1 ratio
        int gcf = MathUtil.gcd(qty1, qty2, qty3);
        // Dividing by the greatest common factor reduces the ratio. For example, 3, 6, 3 with
        // factor 3 gives 1, 2, 1 and passes, while 2, 2, 2 gives 1, 1, 1 and is rejected.
        if (qty1 / gcf != 1 || qty2 / gcf != 2 || qty3 / gcf != 1) {
            return null;
        }

        if (firstEntry.isLong() && middleEntry.isShort() && lastEntry.isLong()) {
            if (OptionType.CALL == callOrPut) {
                return StrategyPlay.BUTTERFLY_LONG_CALL;
            }
            if (OptionType.PUT == callOrPut) {
                return StrategyPlay.BUTTERFLY_LONG_PUT;
            }
        } else if (firstEntry.isShort() && middleEntry.isLong() && lastEntry.isShort()) {
            if (OptionType.CALL == callOrPut) {
                return StrategyPlay.BUTTERFLY_SHORT_CALL;
            }
            if (OptionType.PUT == callOrPut) {
                return StrategyPlay.BUTTERFLY_SHORT_PUT;
            }
        }

        // Reached when the directions fit neither pattern.
        return null;
    }
}
