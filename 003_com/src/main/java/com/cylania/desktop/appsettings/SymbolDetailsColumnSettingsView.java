/*
 * Sets up the shared column configuration base for ActiveSymbolDetailsColumnType, taking titles
 * from BouleColumnMetaFactory and the editable column list from the remote desktop preferences.
 */
package com.cylania.desktop.appsettings;

import java.util.function.Supplier;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.ActiveSymbolDetailsColumnType;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.util.TitleType;

public class SymbolDetailsColumnSettingsView extends TableColumnConfigurationView<ActiveSymbolDetailsColumnType> {

    @Inject
    public SymbolDetailsColumnSettingsView(Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier, BouleColumnMetaFactory bouleColumnMetaFactory) {
        // The preferences supplier is read only once, here, so the view binds to the
        // symbol-details column list that exists at construction. Labels use the descriptive
        // title, while the enum values are sorted by getTitle.
        super(
                item -> bouleColumnMetaFactory.create(item).getTitleLookup().getTitle(TitleType.DESCRIPTIVE),
                remoteDesktopPreferencesSupplier.get().symbolDetailsPreferences.columns,
                sortEnumValues(ActiveSymbolDetailsColumnType.values(), (item) -> bouleColumnMetaFactory.getTitle(item))
        );
    }

}
