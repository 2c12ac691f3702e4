/*
 * Holds one strategy's choices, its position type, option type and reversible type, under a node
 * whose name and defaults the caller supplies. Callers can therefore make several differently
 * named strategy nodes with different defaults from the same class.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;
import com.cylania.util.BiMap;

public class StrategyPreferences extends BaseNestedPreference {
    public enum Property implements Key {
        positionType,
        optionType,
        reversibleType
    }

    /**
     * Static BiMaps built from every constant of each enum. They are shared by all instances,
     * since only the defaults differ between strategies.
     */
    private static final BiMap<PositionType, String> POSITION_TYPE = PrefUtil.toBiMap(PositionType.values());
    private static final BiMap<OptionType, String> OPTION_TYPE = PrefUtil.toBiMap(OptionType.values());
    private static final BiMap<ReversibleType, String> REVERSIBLE_TYPE = PrefUtil.toBiMap(ReversibleType.values());
    public final FxEnumField<PositionType> positionType;
    public final FxEnumField<OptionType> optionType;
    public final FxEnumField<ReversibleType> reversibleType;

    /**
     * The fields are assigned here, after super, and not in initializers, because their defaults
     * come from the constructor arguments. They are created in the same order as the Property
     * keys.
     */
    public StrategyPreferences(NestedField parent, String name, PositionType defaultPositionType, OptionType defaultOptionType, ReversibleType defaultReversibleType) {
        super(parent, name);
        positionType = new FxEnumField<>(this, Property.positionType, defaultPositionType, POSITION_TYPE);
        optionType = new FxEnumField<>(this, Property.optionType, defaultOptionType, OPTION_TYPE);
        reversibleType = new FxEnumField<>(this, Property.reversibleType, defaultReversibleType, REVERSIBLE_TYPE);
    }

}
