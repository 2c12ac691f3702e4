/*
 * Stores the trading window's layout and view choices in the tradingWindow node: divider
 * positions, sidebar state, selected tab indexes, visual modes and table-mode options. It also
 * owns the strategy builder settings, which live in a strategyBuilder child of this node.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.mainbody.RightSidebarMode;
import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.DoublePreference;
import com.cylania.desktop.preferences.impl.EnumPreference;
import com.cylania.desktop.preferences.impl.IntegerPreference;
import com.cylania.desktop.preferences.impl.StringPreference;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.option.OptionStatistics;

import java.util.prefs.Preferences;

public class TradingWindowPreferences extends BasePreferences {

	public TradingWindowPreferences(Preferences node) {
		super(node);
	}

	public final DoublePreference leftDividerPosition = new DoublePreference(this, "leftDividerPosition", .3);
	public final DoublePreference rightDividerPosition = new DoublePreference(this, "rightDividerPosition", .7);
	public final BooleanPreference sideBarExpanded = new BooleanPreference(this, "sideBarExpanded", false);
	public final EnumPreference<RightSidebarMode> rightSidebarMode = new EnumPreference<>(this, "rightSidebarMode", RightSidebarMode.EMBEDDED);
	/**
	 * Both tab indexes start at 0 until a selection is saved.
	 */
	public final IntegerPreference selectedRightSidebarIndex = new IntegerPreference(this, "selectedRightSidebarIndex", 0);
	public final BooleanPreference recentSymbolsCollapsed = new BooleanPreference(this, "recentSymbolsCollapsed", false);
	public final BooleanPreference showAccountSummary = new BooleanPreference(this, "showAccountSummary", true);
	public final IntegerPreference selectedCenterPanelIndex = new IntegerPreference(this, "selectedCenterPanelIndex", 0);
	public final EnumPreference<VisualMode> optionChainVisualMode = new EnumPreference<>(this, "optionChainVisualMode", VisualMode.CURVE);
	public final EnumPreference<VisualMode> orderEntryVisualMode = new EnumPreference<>(this, "orderEntryVisualMode", VisualMode.CURVE);
	/**
	 * In table mode, 16 strikes are visible until another count is saved.
	 */
	public final IntegerPreference tableModeVisibleStrikes = new IntegerPreference(this, "tableModeVisibleStrikes", 16);
	/**
	 * The two data columns are stored as constant names in text, which lets them come from
	 * different enums, Quote.Property for one default and OptionStatistics.Property for the other.
	 * Readers must map the saved name back to the right property type.
	 */
	public final StringPreference tableModeDataColumnOne = new StringPreference(this, "tableModeDataColumnOne", Quote.Property.volume.name());
	public final StringPreference tableModeDataColumnTwo = new StringPreference(this, "tableModeDataColumnTwo", OptionStatistics.Property.probabilityOfInTheMoney.name());
	/**
	 * Like every field initializer, this runs after super(node), so the strategyBuilder child is
	 * created under the tradingWindow node.
	 */
	public final StrategyBuilderPreferences strategyBuilder = new StrategyBuilderPreferences(this);
}
