package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.SimpleTabPaneSkin;
import com.cylania.desktop.preferences.WatchlistsPreference;
import com.cylania.javafx.control.LazyTabPane;

import javafx.scene.control.Skin;

/**
 * Tab pane for watchlist settings. Each tab is built by its factory, one list-management tab and
 * one column-settings tab for each of the left sidebar and center panel.
 */
public class WatchlistSettingsView extends LazyTabPane {
	public WatchlistSettingsView() {
		// The column tabs take their titles from the preference keys they edit, so the tab name
		// and the edited preference always match.
		super(
				new Factory("LISTS", WatchlistListsSettingsView::new),
				new Factory(WatchlistsPreference.Key.leftSidebar.getTabName(), () -> { return new WatchlistColumnSettingsView(WatchlistsPreference.Key.leftSidebar); }),
				new Factory(WatchlistsPreference.Key.centerPanel.getTabName(), () -> { return new WatchlistColumnSettingsView(WatchlistsPreference.Key.centerPanel); })
			);
	}
    @Override
    protected Skin<?> createDefaultSkin() {
        return new SimpleTabPaneSkin(this);
    }
}
