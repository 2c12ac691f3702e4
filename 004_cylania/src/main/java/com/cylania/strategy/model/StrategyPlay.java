/*
 * Lists each concrete play: a fixed numeric id, the Strategy it belongs to, and up to three
 * optional attributes (position, call/put, normal/reverse). An attribute is left null when a play
 * does not use it. Constructing a constant registers it with its Strategy, so the per-strategy
 * lists are built during this enum's initialization, in declaration order. Detectors return these
 * constants, and Strategy.findPlay looks them up again by their attributes.
 */
package com.cylania.strategy.model;

import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;

public enum StrategyPlay {

    /**
     * Both carry no attributes at all, so isLong and isShort are false, and findPlay matches them
     * only with three nulls.
     */
    NONE          (0x0, Strategy.NONE,   null, null, null),
    CUSTOM      (0x4000, Strategy.CUSTOM,null, null, null),

    /**
     * Stock and futures plays set only a position; their call/put and reversible type stay null.
     */
    STOCK_LONG  (0x48, Strategy.STOCK, PositionType.LONG),
    STOCK_SHORT (0x44, Strategy.STOCK, PositionType.SHORT),

    /**
     * A single futures contract position, long or short.
     */
    FUTURES_LONG  (0x10048, Strategy.FUTURES, PositionType.LONG),
    FUTURES_SHORT (0x10044, Strategy.FUTURES, PositionType.SHORT),

    OPTION_SHORT_CALL (0x89, Strategy.OPTION, PositionType.SHORT, OptionType.CALL),
    OPTION_LONG_CALL  (0x85, Strategy.OPTION, PositionType.LONG, OptionType.CALL),
    OPTION_SHORT_PUT  (0x8a, Strategy.OPTION, PositionType.SHORT, OptionType.PUT),
    OPTION_LONG_PUT   (0x86, Strategy.OPTION, PositionType.LONG, OptionType.PUT),

    STRANGLE_LONG  (0x204, Strategy.STRANGLE, PositionType.LONG),
    STRANGLE_SHORT (0x208, Strategy.STRANGLE, PositionType.SHORT),

    STRADDLE_LONG  (0x40204, Strategy.STRADDLE, PositionType.LONG),
    STRADDLE_SHORT (0x40208, Strategy.STRADDLE, PositionType.SHORT),

    VERTICAL_LONG_CALL  (0x105, Strategy.VERTICAL, PositionType.LONG, OptionType.CALL),
    VERTICAL_SHORT_CALL (0x109, Strategy.VERTICAL, PositionType.SHORT, OptionType.CALL),
    VERTICAL_LONG_PUT   (0x106, Strategy.VERTICAL, PositionType.LONG, OptionType.PUT),
    VERTICAL_SHORT_PUT  (0x10a, Strategy.VERTICAL, PositionType.SHORT, OptionType.PUT),

    COVERED_SHORT_CALL (0x809, Strategy.COVERED, PositionType.SHORT, OptionType.CALL),
    COVERED_LONG_CALL  (0x805, Strategy.COVERED, PositionType.LONG, OptionType.CALL),
    COVERED_SHORT_PUT  (0x80a, Strategy.COVERED, PositionType.SHORT, OptionType.PUT),
    COVERED_LONG_PUT   (0x806, Strategy.COVERED, PositionType.LONG, OptionType.PUT),

    CALENDAR_LONG_PUT  (0x8006, Strategy.CALENDAR, PositionType.LONG, OptionType.PUT),
    CALENDAR_LONG_CALL (0x8005, Strategy.CALENDAR, PositionType.LONG, OptionType.CALL),
    CALENDAR_SHORT_PUT (0x800a, Strategy.CALENDAR, PositionType.SHORT, OptionType.PUT),
    CALENDAR_SHORT_CALL(0x8009, Strategy.CALENDAR, PositionType.SHORT, OptionType.CALL),

    BUTTERFLY_LONG_PUT   (0x406, Strategy.BUTTERFLY, PositionType.LONG, OptionType.PUT),
    BUTTERFLY_LONG_CALL  (0x405, Strategy.BUTTERFLY, PositionType.LONG, OptionType.CALL),
    BUTTERFLY_SHORT_PUT  (0x40a, Strategy.BUTTERFLY, PositionType.SHORT, OptionType.PUT),
    BUTTERFLY_SHORT_CALL (0x409, Strategy.BUTTERFLY, PositionType.SHORT, OptionType.CALL),

    /**
     * Jade lizard and iron condor plays carry only a reversible type and no position, so isLong
     * and isShort are both false for them.
     */
    JADE_LIZARD_NORMAL  (0x2010, Strategy.JADE_LIZARD, ReversibleType.NORMAL),
    JADE_LIZARD_REVERSE (0x2020, Strategy.JADE_LIZARD, ReversibleType.REVERSE),

    IRON_CONDOR_NORMAL  (0x1010, Strategy.IRON_CONDOR, ReversibleType.NORMAL),
    IRON_CONDOR_REVERSE (0x1020, Strategy.IRON_CONDOR, ReversibleType.REVERSE),
    ;

    public static final TextBundle TEXT_BUNDLE = new TextBundle.LazyLoading("strategyPlay");
    /**
     * Each constant has a different id; nothing in this enum looks plays up by it.
     */
    private final int id;
    private final Strategy strategy;
    private final PositionType positionType;
    private final ReversibleType reversibleType; 
    private final OptionType optionType; 
    
    StrategyPlay(int id, Strategy strategy, ReversibleType reversibleType) {
        this(id, strategy, null, null, reversibleType);
    }

    StrategyPlay(int id, Strategy strategy, PositionType positionType) {
        this(id, strategy, positionType, null, null);
    }

    StrategyPlay(int id, Strategy strategy, PositionType positionType, OptionType optionType) {
        this(id, strategy, positionType, optionType, null);
    }

    /**
     * All shorter constructors end here, passing null for the attributes they omit.
     */
    StrategyPlay(int id, Strategy strategy, PositionType positionType, OptionType optionType, ReversibleType reversibleType) {
        this.id = id;
        this.strategy = strategy;
        this.positionType = positionType;
        this.optionType = optionType;
        this.reversibleType = reversibleType;
        // Runs while each constant is constructed, so by the time StrategyPlay is initialized
        // every Strategy list holds its plays. Without this line, Strategy.getPlays would throw
        // for every strategy.
        this.strategy.addPlay(this);
    }
    
    public int getId() {
        return id;
    }
    
    public Strategy getStrategy() {
        return strategy;
    }
    
    public PositionType getPositionType() {
        return positionType;
    }
    
    /**
     * Null-safe: plays without a position answer false rather than failing. For example,
     * IRON_CONDOR_NORMAL is neither long nor short.
     */
    public boolean isLong() {
        return null != positionType && positionType.isLong();
    }

    public boolean isShort() {
        return null != positionType && positionType.isShort();
    }
    
    /**
     * Keyed by constant name in the strategyPlay bundle, which is separate from the strategy
     * bundle used by Strategy.getDescription.
     */
    public String getDescription() {
        return TEXT_BUNDLE.getText(name());
    }
    
    public ReversibleType getReversibleType() {
        return reversibleType;
    }

    public OptionType getOptionType() {
        return optionType;
    }

    /**
     * True for STOCK_LONG, STOCK_SHORT and the four COVERED plays. Futures plays belong to FUTURES
     * and so return false.
     */
    public boolean requiresStockLeg() {
        Strategy strategy = getStrategy();
        return strategy == Strategy.STOCK || strategy == Strategy.COVERED;
    }
}
