/*
 * Configures watchlist table columns by giving TableColumnConfigurationView a function that
 * returns each column type's descriptive title from its column meta, the column list of the
 * watchlist preference selected by the key, and the allowed column types.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;

import java.util.function.Supplier;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.WatchlistsPreference;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.util.TitleType;

public class WatchlistColumnSettingsView extends TableColumnConfigurationView<DesktopWatchlistColumnType>
{
    public WatchlistColumnSettingsView(final WatchlistsPreference.Key preferenceKey,
            Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
            final BouleColumnMetaFactory bouleColumnMetaFactory)
    {
        super(item ->
            bouleColumnMetaFactory.create(item.getBouleColumnType())
                .getTitleLookup()
                .getTitle(TitleType.DESCRIPTIVE),
            remoteDesktopPreferencesSupplier.get().watchlists.get(preferenceKey).columns,
            DesktopWatchlistColumnType.ALLOWED_COLUMNS);
    }
}
