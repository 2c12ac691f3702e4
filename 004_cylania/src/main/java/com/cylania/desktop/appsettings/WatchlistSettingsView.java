/*
 * A tab pane for watchlist settings whose tabs are a LISTS tab built from the injected provider
 * and two column-settings tabs for the left sidebar and the center panel. Each Factory pairs a tab
 * title with a supplier that creates the tab's content, and it is drawn with SimpleTabPaneSkin.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.SimpleTabPaneSkin;
import com.cylania.javafx.control.LazyTabPane;

import java.util.function.Supplier;

import javafx.scene.control.Skin;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.WatchlistsPreference;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public class WatchlistSettingsView extends LazyTabPane {
	@Inject
	public WatchlistSettingsView(final Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
			final Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider,
			final BouleColumnMetaFactory bouleColumnMetaFactory) {
		// Both column tabs share the same preferences supplier and column factory, and differ only
		// in the WatchlistsPreference key, which also gives the tab title.
		super(
				new Factory("LISTS", watchlistListsSettingsViewProvider::get),
				new Factory(WatchlistsPreference.Key.leftSidebar.getTabName(), () -> { return new WatchlistColumnSettingsView(WatchlistsPreference.Key.leftSidebar, remoteDesktopPreferencesSupplier, bouleColumnMetaFactory); }),
				new Factory(WatchlistsPreference.Key.centerPanel.getTabName(), () -> { return new WatchlistColumnSettingsView(WatchlistsPreference.Key.centerPanel, remoteDesktopPreferencesSupplier, bouleColumnMetaFactory); })
			);
	}
    @Override
    protected Skin<?> createDefaultSkin() {
        return new SimpleTabPaneSkin(this);
    }
}
