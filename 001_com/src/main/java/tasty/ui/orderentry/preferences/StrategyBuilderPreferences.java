/*
 * Groups the strategy builder's preferences under one nested node: a favorite-strategy enum field
 * that defaults to VERTICAL, plus named StrategyPreferences children that each take this object as
 * their parent. Java runs the field initializers right after the super call, so every child is
 * built against a node that is already attached to its own parent. Callers reach a child either
 * through its public field or through get.
 */
package tasty.ui.orderentry.preferences;

import com.cylania.boule.Key;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NestedField;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;

import tasty.desktop.preference.remote.PrefUtil;
import tasty.desktop.preference.remote.StrategyPreferences;

/**
 * Stored under "strategy-builder". Holds the favorite strategy and one StrategyPreferences child
 * per Strategy.
 */
public class StrategyBuilderPreferences extends BaseNestedPreference {
    /**
     * Keys for fields that belong directly to this node; favorite is the only one, and the
     * per-strategy children are named by strings instead.
     */
    public static enum Property implements Key {
        favorite
    }
    /**
     * Raw EnumField construction, which produces an unchecked-conversion warning.
     */
    public final EnumField<Strategy> favorite = new EnumField(this, Property.favorite, Strategy.VERTICAL, PrefUtil.toBiMap(Strategy.values()));
    /**
     * Null arguments mean that field has no default. Iron condor and jade lizard set only a
     * reversible type.
     */
    public final StrategyPreferences vertical = new StrategyPreferences(this, "vertical", PositionType.SHORT, OptionType.PUT, null);
    /**
     * Strangle and straddle default only to a short position and leave the option type unset.
     */
    public final StrategyPreferences strangle = new StrategyPreferences(this, "strangle", PositionType.SHORT, null, null);
    public final StrategyPreferences straddle = new StrategyPreferences(this, "straddle", PositionType.SHORT, null, null);
    public final StrategyPreferences option = new StrategyPreferences(this, "option", PositionType.SHORT, OptionType.PUT, null);
    public final StrategyPreferences ironCondor = new StrategyPreferences(this, "ironCondor", null, null, ReversibleType.NORMAL);
    /**
     * Covered is the only child whose default option type is CALL.
     */
    public final StrategyPreferences covered = new StrategyPreferences(this, "covered", PositionType.SHORT, OptionType.CALL, null);
    public final StrategyPreferences butterfly = new StrategyPreferences(this, "butterfly", PositionType.SHORT, OptionType.PUT, null);
    public final StrategyPreferences ratio = new StrategyPreferences(this, "ratio", PositionType.SHORT, OptionType.PUT, null);
    public final StrategyPreferences jadeLizard = new StrategyPreferences(this, "jadeLizard", null, null, ReversibleType.NORMAL);
    public final StrategyPreferences calendar = new StrategyPreferences(this, "calendar", PositionType.SHORT, OptionType.PUT, null);
    /**
     * Stock is the only child that defaults to a LONG position.
     */
    public final StrategyPreferences stock = new StrategyPreferences(this, "stock", PositionType.LONG, null, null);
    /**
     * The node name passed to super must be set before the field initializers run, because each
     * child registers under this node.
     */
    public StrategyBuilderPreferences(NestedField parent) {
        super(parent, "strategy-builder");
    }

    /**
     * Maps a Strategy to its preference child. A Strategy with no case throws
     * IllegalArgumentException, and a null strategy throws NullPointerException at the switch.
     */
    public StrategyPreferences get(Strategy strategy) {
        // Each case returns the same field instance on every call, so changes made through the
        // result persist on this node.
        switch (strategy) {
            case VERTICAL:
                return vertical;
            case STRANGLE:
                return strangle;
            case STRADDLE:
                return straddle;
            case OPTION:
                return option;
            case IRON_CONDOR:
                return ironCondor;
            case COVERED:
                return covered;
            case BUTTERFLY:
                return butterfly;
            case JADE_LIZARD:
                return jadeLizard;
            case CALENDAR:
                return calendar;
            case STOCK:
                return stock;
        }
        // Reached only when no case matched; the message includes the strategy's string form.
        throw new IllegalArgumentException("Unsupported: " + strategy);
    }


}
