/*
 * Recognizes a two-leg calendar: two options of the same call/put type and strike but with
 * different expiration dates, one long and one short. Which leg is long decides between a long and
 * a short calendar.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class CalendarDetector extends AbstractDetector {

    @Override
    public int getNumberOfLegs() {
        return 2;
    }

    /**
     * The default filter would reject every pair this detector accepts, since detect requires the
     * two expiration dates to differ.
     */
    @Override
    public boolean requireSameExpirationDate() {
        return false;
    }

    @Override
    public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
        SecurityEntry firstEntry = securityEntries.get(0);
        SecurityEntry secondEntry = securityEntries.get(1);
        // Taken from the second entry; the condition below then requires the first entry to have
        // the same non-null type.
        OptionType firstCallOrPut = secondEntry.getCallOrPut();
        if (!secondEntry.getExpirationDate().equals(firstEntry.getExpirationDate()) && 
            secondEntry.getStrikePrice() == firstEntry.getStrikePrice() &&
            firstCallOrPut == firstEntry.getCallOrPut() && 
            null != firstCallOrPut) {

            // A long second leg with a short first leg gives a long calendar, and the opposite
            // gives a short one. Two legs in the same direction fall through to null.
            if (secondEntry.isLong() && firstEntry.isShort()) {
                if (OptionType.CALL == firstCallOrPut) {
                    return StrategyPlay.CALENDAR_LONG_CALL;
                }
                if (OptionType.PUT == firstCallOrPut) {
                    return StrategyPlay.CALENDAR_LONG_PUT;
                }
            } 
            if (secondEntry.isShort() && firstEntry.isLong()) {
                if (OptionType.CALL == firstCallOrPut) {
                    return StrategyPlay.CALENDAR_SHORT_CALL;
                }
                if (OptionType.PUT == firstCallOrPut) {
                    return StrategyPlay.CALENDAR_SHORT_PUT;
                }
            }
        }
        return null;
    }
}
