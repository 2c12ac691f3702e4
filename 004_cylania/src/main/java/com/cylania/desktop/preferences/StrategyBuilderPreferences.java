/*
 * Holds the strategy builder's favorite strategy and one StrategyPreferences per strategy, all
 * under a strategyBuilder child of the parent's node. Each strategy gets its own child node named
 * after its field, so vertical and strangle read positionType from different places. get maps a
 * Strategy constant to the matching field, which lets callers reach settings from a value chosen
 * at runtime.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.EnumPreference;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;

public class StrategyBuilderPreferences extends BasePreferences {

	public final EnumPreference<Strategy> favorite = new EnumPreference<>(this, "favorite", Strategy.VERTICAL);
	/**
	 * Field initializers run after the constructor's super call, so getSource() is already the
	 * strategyBuilder node when these children are made. A null default, such as the option type
	 * for strangle, leaves that choice unset until one is saved.
	 */
	public final StrategyPreferences vertical = new StrategyPreferences(this, "vertical", PositionType.SHORT, OptionType.PUT, null);
	public final StrategyPreferences strangle = new StrategyPreferences(this, "strangle", PositionType.SHORT, null, null);
	public final StrategyPreferences straddle = new StrategyPreferences(this, "straddle", PositionType.SHORT, null, null);
	public final StrategyPreferences option = new StrategyPreferences(this, "option", PositionType.SHORT, OptionType.PUT, null);
	public final StrategyPreferences ironCondor = new StrategyPreferences(this, "ironCondor", null, null, ReversibleType.NORMAL);
	public final StrategyPreferences covered = new StrategyPreferences(this, "covered", PositionType.SHORT, OptionType.CALL, null);
	public final StrategyPreferences butterfly = new StrategyPreferences(this, "butterfly", PositionType.SHORT, OptionType.PUT, null);
	public final StrategyPreferences jadeLizard = new StrategyPreferences(this, "jadeLizard", null, null, ReversibleType.NORMAL);
	public final StrategyPreferences calendar = new StrategyPreferences(this, "calendar", PositionType.SHORT, OptionType.PUT, null);
	public final StrategyPreferences stock = new StrategyPreferences(this, "stock", PositionType.LONG, null, null);

	public StrategyBuilderPreferences(BasePreferences parent) {
		super(parent.getSource().node("strategyBuilder"));
	}

	public StrategyPreferences get(Strategy strategy) {
		// A null strategy makes the switch throw NullPointerException. Any constant without a case
		// here throws IllegalArgumentException.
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
			default:
				throw new IllegalArgumentException("Unsupported: " + strategy);
		}
	}
}
