/*
 * Groups the watchlist views by Key and hands out one WatchlistPreferences per key. Each Key
 * carries a tab label, the name of the watchlist to show first, and its default columns. get
 * builds a view's preferences lazily on a child node named by the constant, such as centerPanel.
 * It caches the result in an EnumMap, so repeated calls share one object.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.control.watchlist.model.WatchlistColumnType;
import com.cylania.desktop.preferences.impl.BasePreferences;

import java.util.EnumMap;
import java.util.Map;
import java.util.prefs.Preferences;

public class WatchlistsPreference extends BasePreferences {

	public enum Key {
		/**
		 * leftSidebar and activeTrader start on the same watchlist name, with four and two columns
		 * respectively. centerPanel starts on a different list and has fourteen columns.
		 */
		leftSidebar("LEFT SIDEBAR", "#!?readonly?!# - tastytrade Default ",
				WatchlistColumnType.Last,
				WatchlistColumnType.NetChange,
				WatchlistColumnType.Bid,
				WatchlistColumnType.Ask
			),
		centerPanel("CENTER MAIN", "#!?readonly?!# - Positions",
				WatchlistColumnType.Last,
				WatchlistColumnType.NetChange,
				WatchlistColumnType.BidExchange,
				WatchlistColumnType.AskExchange,
				WatchlistColumnType.NetChangePercent,
				WatchlistColumnType.IvRank,
				WatchlistColumnType.Volume,
				WatchlistColumnType.Beta,
				WatchlistColumnType.DividendYield,
				WatchlistColumnType.CorrSpy3Month,
				WatchlistColumnType.LiquidityRating,
				WatchlistColumnType.IvIndex,
				WatchlistColumnType.Description,
				WatchlistColumnType.Exchange
			),
		activeTrader("ACTIVE TRADER", "#!?readonly?!# - tastytrade Default ",
				WatchlistColumnType.Bid,
				WatchlistColumnType.Ask
			);

		private final String tabName;
		private final String defaultWatchlist;
		private final WatchlistColumnType[] defaultColumns;

		Key(String tabName, String defaultWatchlist, WatchlistColumnType... defaultColumns) {
			this.tabName = tabName;
			this.defaultWatchlist = defaultWatchlist;
			this.defaultColumns = defaultColumns;
		}

		public String getTabName() {
			return tabName;
		}

		public String getDefaultWatchlist() {
			return defaultWatchlist;
		}

		/**
		 * Package-private, and it returns the stored array itself, so every WatchlistPreferences
		 * built for this key receives the same array instance.
		 */
		WatchlistColumnType[] getDefaultColumns() {
			return defaultColumns;
		}
	}

	private final Map<Key, WatchlistPreferences> cache = new EnumMap<>(Key.class);

	public WatchlistsPreference(Preferences source) {
		super(source);
	}

	public WatchlistPreferences get(Key key) {
		// A null key is rejected before the cache lookup.
		if (null == key) {
			throw new IllegalArgumentException("Key required");
		}
		WatchlistPreferences watchlistPreferences = cache.get(key);
		if (null != watchlistPreferences) {
			return watchlistPreferences;
		}

		watchlistPreferences = new WatchlistPreferences(getSource().node(key.name()), key);
		cache.put(key, watchlistPreferences);
		return watchlistPreferences;
	}
}
