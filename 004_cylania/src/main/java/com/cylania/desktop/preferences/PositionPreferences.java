/*
 * Keeps the position table's columns, sort state and row filters in the position node. It uses the
 * same key names (columns, sortColumn and sortAscending) as the detail table, but in a separate
 * node, so the two never share values. Its ten default columns differ from the detail table in
 * order, with GammaNet before ThetaNet, and they add PoP and Ext.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.EnumArrayPreference;
import com.cylania.desktop.preferences.impl.EnumPreference;
import com.cylania.desktop.preferences.impl.ObservableListPreference;

import java.util.prefs.Preferences;

public class PositionPreferences extends BasePreferences {

	public PositionPreferences(Preferences source) {
		super(source);
	}

	public final ObservableListPreference<PositionColumnType> columns = new ObservableListPreference<>(
			new EnumArrayPreference<>(
					this,
					"columns",
					PositionColumnType.class,
					new PositionColumnType[]{
							PositionColumnType.DeltaNet,
							PositionColumnType.GammaNet,
							PositionColumnType.ThetaNet,
							PositionColumnType.VegaNet,
							PositionColumnType.DayGainWithPercentBar,
							PositionColumnType.GainWithPercentBar,
							PositionColumnType.PoP,
							PositionColumnType.Ext,
							PositionColumnType.Cost,
							PositionColumnType.CurrentValue
					}
			)
		);
	/**
	 * With a null default, no sort column is read until one is saved.
	 */
	public final EnumPreference<PositionColumnType> sortColumn = new EnumPreference<>(this, "sortColumn", PositionColumnType.class, null);
	public final BooleanPreference sortAscending = new BooleanPreference(this, "sortAscending", true);
	/**
	 * The six include and group flags all default to true, so on a fresh setup every filter is on
	 * and grouping is enabled.
	 */
	public final BooleanPreference includeStocks = new BooleanPreference(this, "includeStocks", true);
	public final BooleanPreference includeOptions = new BooleanPreference(this, "includeOptions", true);
	public final BooleanPreference includeFutures = new BooleanPreference(this, "includeFutures", true);
	public final BooleanPreference includeClosedPositions = new BooleanPreference(this, "includeClosedPositions", true);
	public final BooleanPreference group = new BooleanPreference(this, "group", true);
	public final BooleanPreference includeWorking = new BooleanPreference(this, "includeWorking", true);
}
