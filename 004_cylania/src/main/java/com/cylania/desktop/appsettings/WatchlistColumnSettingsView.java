/*
 * Column configuration view for one watchlist: it hands the column-label bundle, that watchlist's
 * stored column list and every WatchlistColumnType to TableColumnConfigurationView.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.watchlist.model.WatchlistColumnType;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.WatchlistsPreference;
import com.cylania.desktop.util.ResourceBundleUtil;

import java.util.ResourceBundle;

public class WatchlistColumnSettingsView extends TableColumnConfigurationView<WatchlistColumnType> {
  /**
   * Loaded once for the class from the watchlistColumns bundle path and shared by all instances.
   */
  private static final ResourceBundle bundle = ResourceBundleUtil
      .getBundle("com/cylania/desktop/appsettings/watchlistColumns");

  public WatchlistColumnSettingsView(WatchlistsPreference.Key preferenceKey) {
    // Uses the application's desktop preferences from DesktopApp.CONFIG.
    this(preferenceKey, DesktopApp.CONFIG.getDesktopPreferences());
  }

  /**
   * Preferred Constructor
   * 
   * @param preferenceKey
   *          the watchlist preference key
   * @param desktopPreferences
   *          the desktop preferences
   */
  public WatchlistColumnSettingsView(WatchlistsPreference.Key preferenceKey, DesktopPreferences desktopPreferences) {
    // The key selects which watchlist's columns entry is edited.
    super(bundle, desktopPreferences.watchlists.get(preferenceKey).columns, WatchlistColumnType.values());
  }
}
