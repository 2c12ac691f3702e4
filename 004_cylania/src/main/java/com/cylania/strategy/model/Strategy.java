/*
 * Enumerates the strategy kinds, each holding a list of its plays. StrategyPlay's constructor
 * fills these lists through addPlay, so they are only populated once StrategyPlay is initialized.
 */
package com.cylania.strategy.model;

import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;

import java.util.ArrayList;
import java.util.List;

public enum Strategy {

    VERTICAL,
    STRANGLE,
    STRADDLE,
    OPTION,
    IRON_CONDOR, 
    COVERED,
    BUTTERFLY,
    JADE_LIZARD, 
    CALENDAR, 
    STOCK,
    FUTURES,
    NONE, 
    CUSTOM;
    
    public static final TextBundle TEXT_BUNDLE = new TextBundle.LazyLoading("strategy");
    private final List<StrategyPlay> plays = new ArrayList<>(4);
    
    public List<StrategyPlay> getPlays() {
        // Without this, a call made before StrategyPlay is initialized would see an empty list and
        // throw below.
        StrategyPlay.values(); // Forces all the plays instances to load
        if (plays.isEmpty()) {
            throw new IllegalStateException(String.format("%s should contain plays", this));
        }
        return plays;
    }

    void addPlay(StrategyPlay play) {
        plays.add(play);
    }
    
    public String getDescription() {
        return TEXT_BUNDLE.getText(name());
    }

    /**
     * Scans plays in declaration order and compares all three attributes by identity, so a null
     * argument matches only a play with that attribute unset. For example, VERTICAL with (SHORT,
     * PUT, null) gives VERTICAL_SHORT_PUT, while IRON_CONDOR needs (null, null, NORMAL).
     */
    public StrategyPlay findPlay(PositionType positionType, OptionType optionType, ReversibleType reversibleType) {
        StrategyPlay.values(); // Forces all the plays instances to load
        for (StrategyPlay play : plays) {
            if (play.getPositionType() == positionType &&
                play.getOptionType() == optionType &&
                play.getReversibleType() == reversibleType) {
                return play;
            }
        }
        // No play matches the given values.
        return null;
    }
}
