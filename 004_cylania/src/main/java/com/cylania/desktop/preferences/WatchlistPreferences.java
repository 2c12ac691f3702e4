/*
 * Holds the settings for one watchlist view: which named list is shown, its columns and sort, and
 * the filter ranges for ivRank, days to earnings and liquidity rating. The default list name and
 * columns come from the WatchlistsPreference.Key it is built for. As a result, views that use the
 * same key names in separate nodes can still start differently.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.control.watchlist.model.WatchlistColumnType;
import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.DoublePreference;
import com.cylania.desktop.preferences.impl.EnumArrayPreference;
import com.cylania.desktop.preferences.impl.EnumPreference;
import com.cylania.desktop.preferences.impl.IntegerPreference;
import com.cylania.desktop.preferences.impl.ObservableListPreference;
import com.cylania.desktop.preferences.impl.StringPreference;

import java.util.prefs.Preferences;

public class WatchlistPreferences extends BasePreferences {

	public final WatchlistsPreference.Key key;
	public final StringPreference lastWatchlistName;
	public final ObservableListPreference<WatchlistColumnType> columns;
	/**
	 * These initializers run right after super(source) and before the constructor body, so they
	 * exist before lastWatchlistName and columns are built.
	 */
	public final EnumPreference<WatchlistColumnType> sortColumn = new EnumPreference<>(this, "sortColumn", WatchlistColumnType.class, null);
	public final BooleanPreference sortAscending = new BooleanPreference(this, "sortAscending", true);
	/**
	 * By default the ivRank filter spans 0 to 100 and the earnings window spans 0 to 120 days.
	 */
	public final DoublePreference ivRankMin = new DoublePreference(this, "ivRankMin", 0.);
	public final DoublePreference ivRankMax = new DoublePreference(this, "ivRankMax", 100.);
	public final BooleanPreference showOnlyEarnings = new BooleanPreference(this, "showOnlyEarnings", false);
	public final BooleanPreference earningsInclusiveRange = new BooleanPreference(this, "earningsInclusiveRange", true);
	public final IntegerPreference earningsLowerDays = new IntegerPreference(this, "earningsLowerDays", 0);
	public final IntegerPreference earningsUpperDays = new IntegerPreference(this, "earningsUpperDays", 120);
	/**
	 * All four liquidity rating flags start true, so no rating is filtered out by default.
	 */
	public final BooleanPreference includeLiquidityRating1 = new BooleanPreference(this, "includeLiquidityRating1", true);
	public final BooleanPreference includeLiquidityRating2 = new BooleanPreference(this, "includeLiquidityRating2", true);
	public final BooleanPreference includeLiquidityRating3 = new BooleanPreference(this, "includeLiquidityRating3", true);
	public final BooleanPreference includeLiquidityRating4 = new BooleanPreference(this, "includeLiquidityRating4", true);

	public WatchlistPreferences(Preferences source, WatchlistsPreference.Key key) {
		super(source);
		// These two depend on the key's defaults, so they are built in the constructor from the
		// key parameter; the key field is set only on the last line.
		this.lastWatchlistName = new StringPreference(this, "lastWatchlistName", key.getDefaultWatchlist());
		this.columns = new ObservableListPreference<>(new EnumArrayPreference<>(this, "columns", WatchlistColumnType.class, key.getDefaultColumns()));
		this.key = key;
	}
}
