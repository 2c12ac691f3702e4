// Plays a strategy hands out for the order entry builder's selections.
package com.cylania.strategy.model;

import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StrategyTest {

    @Test
    void findPlayFindsThePlayBeforeAnyPlayWasUsed() {
        // nothing in this JVM has touched StrategyPlay before this call
        StrategyPlay play = Strategy.VERTICAL.findPlay(PositionType.LONG, OptionType.CALL, null);
        // Run alone, this test makes findPlay the first code to load StrategyPlay. A lookup that
        // depends on StrategyPlay having been initialized by earlier use would fail here.
        assertEquals(StrategyPlay.VERTICAL_LONG_CALL, play);
    }
}
