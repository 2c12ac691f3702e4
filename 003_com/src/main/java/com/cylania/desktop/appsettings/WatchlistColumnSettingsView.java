/*
 * Configures the column chooser for the watchlist identified by a preference key. The superclass
 * receives a function that gives each column type its descriptive title from the column metadata
 * factory. It also receives that watchlist's column preference list and every column type the enum
 * defines. The preferences supplier is called only once, at construction.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;

import java.util.function.Supplier;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.WatchlistsPreference;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.util.TitleType;

public class WatchlistColumnSettingsView extends TableColumnConfigurationView<DesktopWatchlistColumnType> {

    public WatchlistColumnSettingsView(
            final WatchlistsPreference.Key preferenceKey,
            final Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
            final BouleColumnMetaFactory bouleColumnMetaFactory) {
        super(
                singleColumnType -> bouleColumnMetaFactory
                        .create(singleColumnType.getBouleColumnType())
                        .getTitleLookup()
                        .getTitle(TitleType.DESCRIPTIVE),
                remoteDesktopPreferencesSupplier.get().watchlists.get(preferenceKey).columns,
                DesktopWatchlistColumnType.values()
        );
    }
}
