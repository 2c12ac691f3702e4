/*
 * Keeps the column layout and sort state of the position detail table in the positionDetail node.
 * columns wraps an EnumArrayPreference in an ObservableListPreference, so the stored array is
 * exposed as a list. The eight defaults run from the net Greeks through cost and current value to
 * the two gain bars.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.EnumArrayPreference;
import com.cylania.desktop.preferences.impl.EnumPreference;
import com.cylania.desktop.preferences.impl.ObservableListPreference;

import java.util.prefs.Preferences;

public class PositionDetailPreferences extends BasePreferences {

	public PositionDetailPreferences(Preferences source) {
		super(source);
	}

	public final ObservableListPreference<PositionColumnType> columns = new ObservableListPreference<>(
			new EnumArrayPreference<>(
				this,
				"columns",
				PositionColumnType.class,
				new PositionColumnType[]{
						PositionColumnType.DeltaNet,
						PositionColumnType.ThetaNet,
						PositionColumnType.GammaNet,
						PositionColumnType.VegaNet,
						PositionColumnType.Cost,
						PositionColumnType.CurrentValue,
						PositionColumnType.GainWithPercentBar,
						PositionColumnType.DayGainWithPercentBar
				}
			)
		);
	/**
	 * With a null default, no sort column is read until one is saved; the enum class is passed
	 * alongside it.
	 */
	public final EnumPreference<PositionColumnType> sortColumn = new EnumPreference<>(this, "sortColumn", PositionColumnType.class, null);
	public final BooleanPreference sortAscending = new BooleanPreference(this, "sortAscending", true);
}
