/*
 * Holds the position type, option type and reversible type chosen for one strategy, in a child
 * node that the caller names under the parent's node. Each of the three is an EnumPreference that
 * is given its enum class together with a default, and callers may leave that default null.
 * StrategyBuilderPreferences, for instance, passes a null option type for strangle and straddle.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.EnumPreference;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;

public class StrategyPreferences extends BasePreferences {

	public final EnumPreference<PositionType> positionType;
	public final EnumPreference<OptionType> optionType;
	public final EnumPreference<ReversibleType> reversibleType;

	public StrategyPreferences(BasePreferences parent, String name, PositionType defaultPositionType, OptionType defaultOptionType, ReversibleType defaultReversibleType) {
		super(parent.getSource().node(name));

		this.positionType = new EnumPreference<>(this, "positionType", PositionType.class, defaultPositionType);
		this.optionType = new EnumPreference<>(this, "optionType", OptionType.class, defaultOptionType);
		this.reversibleType = new EnumPreference<>(this, "reversibleType", ReversibleType.class, defaultReversibleType);
	}
}
