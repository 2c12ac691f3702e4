/*
 * Builds the whole preference tree from one root node, giving each area of the desktop app its own
 * child node and its own typed preferences object. Only the selected and recent securities are
 * kept directly on the root, under the keys selectedSecurity and recentSecurities. Everything is
 * built once in the constructor and exposed through final fields, so callers reach a setting
 * through a path such as window or tradingWindow.strategyBuilder.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.SecurityArrayPreference;
import com.cylania.desktop.preferences.impl.SecurityPreference;
import com.cylania.trade.model.Security;

import java.util.prefs.Preferences;

public class DesktopPreferences extends BasePreferences {

	public final WindowPreferences window;
	public final TwPreferences tw;
	public final TradingWindowPreferences tradingWindow;
	public final WatchlistsPreference watchlists;
	public final SecurityPreference selectedSecurity;
	public final SecurityArrayPreference recentSecurities;
	public final OrderHistoryPreferences orderHistory;
	public final PositionPreferences position;
	public final PositionDetailPreferences positionDetail;
	public final NetworkPreferences network;

	public DesktopPreferences(Preferences rootPreferences) {
		super(rootPreferences);

		// Preferences.node creates a missing child, so a first run builds the same layout as a
		// later one. The window gets its 1600 by 1000 default size from the one-argument
		// constructor.
		window = new WindowPreferences(rootPreferences.node("window"));
		tw = new TwPreferences(rootPreferences.node("tw"));
		tradingWindow = new TradingWindowPreferences(rootPreferences.node("tradingWindow"));
		watchlists = new WatchlistsPreference(rootPreferences.node("watchlists"));
		// Until a security is saved, the selected one falls back to the stock built by
		// Security.stock here.
		selectedSecurity = new SecurityPreference(this, "selectedSecurity", Security.stock("SPY"));
		recentSecurities = new SecurityArrayPreference(this, "recentSecurities");
		orderHistory = new OrderHistoryPreferences(rootPreferences.node("orderHistory"));
		position = new PositionPreferences(rootPreferences.node("position"));
		positionDetail = new PositionDetailPreferences(rootPreferences.node("positionDetail"));
		network = new NetworkPreferences(rootPreferences.node("network"));
	}
}
