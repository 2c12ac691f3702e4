/*
 * Stores order-history settings, with one group of filters per place the history is shown. get
 * lazily builds an OrderStatusPreferences for a Key on a child node named by the constant's name,
 * such as rightSidebar rather than the tab label RIGHT SIDEBAR. It caches the result, so later
 * calls for that key return the same object.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.control.DaysBackOption;
import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.EnumArrayPreference;
import com.cylania.desktop.preferences.impl.EnumPreference;
import com.cylania.trade.model.OrderStatusState;

import java.util.EnumMap;
import java.util.Map;
import java.util.prefs.Preferences;

public class OrderHistoryPreferences extends BasePreferences {

	public enum Key {
		rightSidebar("RIGHT SIDEBAR"),
		centerPanel("CENTER MAIN")
		;

		private final String tabName;

		Key(String tabName) {
			this.tabName = tabName;
		}

		public String getTabName() {
			return tabName;
		}
	}

	/**
	 * Holds at most one entry per Key and is filled only by get.
	 */
	private final Map<Key, OrderStatusPreferences> cache = new EnumMap<>(Key.class);
	public final BooleanPreference rightSidebarFilterBySymbol = new BooleanPreference(this, "rightSidebarFilterBySymbol", true);

	public OrderHistoryPreferences(Preferences source) {
		super(source);
	}

	/**
	 * A null key throws IllegalArgumentException before the EnumMap is consulted.
	 */
	public OrderStatusPreferences get(Key key) {
		if (null == key) {
			throw new IllegalArgumentException("Key required");
		}
		OrderStatusPreferences statusPreferences = cache.get(key);
		if (null != statusPreferences) {
			return statusPreferences;
		}

		statusPreferences = new OrderStatusPreferences(getSource().node(key.name()));
		cache.put(key, statusPreferences);
		return statusPreferences;
	}

	/**
	 * An inner, non-static class, so each instance is tied to the OrderHistoryPreferences whose
	 * get created it. By default it looks back one week and shows the WORKING, PENDING and FILLED
	 * states.
	 */
	public class OrderStatusPreferences extends BasePreferences {
		public final EnumPreference<DaysBackOption> daysBack = new EnumPreference<>(this, "daysBack", DaysBackOption.ONE_WEEK);
		public final EnumArrayPreference<OrderStatusState> states = new EnumArrayPreference<>(this, "states", OrderStatusState.class,
				new OrderStatusState[]{OrderStatusState.WORKING, OrderStatusState.PENDING, OrderStatusState.FILLED});

		public OrderStatusPreferences(Preferences source) {
			super(source);
		}
	}
}
