// Looking up the nearest strike or expiration at, below or above a target.
package com.cylania.util;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Checks that a FLOOR lookup for 110, above both strikes 100 and 105, returns the highest strike,
 * 105.
 */
class NumericFindingModeTest {

    @Test
    void floorAboveEveryStrikeOfATwoStrikeExpirationTakesTheHighestStrike() {
        OptionExpiration expiration = new OptionExpiration();
        for (double price : new double[] {100, 105}) {
            OptionStrike strike = new OptionStrike();
            strike.setStrikePrice(price);
            // The raw text is set alongside the number, in Double.toString form such as "100.0".
            strike.setStrikePriceRaw(Double.toString(price));
            expiration.getStrikes().add(strike);
        }
        assertEquals(105.0, expiration.findNearestStrike(110, NumericFindingMode.FLOOR).getStrikePrice());
    }
}
