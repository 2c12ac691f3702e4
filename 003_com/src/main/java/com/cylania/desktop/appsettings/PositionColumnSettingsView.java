/*
 * Configures which position table columns are shown, on top of TableColumnConfigurationView. Two
 * static factories choose the preference field to edit: either the main position columns or the
 * position detail columns. The private constructor offers every PositionColumnType as a choice.
 * Its title lookup asks BouleColumnMetaFactory for each column's descriptive title.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.position.PositionColumnType;

import java.util.function.Supplier;

import tasty.desktop.preference.remote.FxEnumArrayField;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.util.TitleType;

public class PositionColumnSettingsView extends TableColumnConfigurationView<PositionColumnType> {

    public static PositionColumnSettingsView positionSettingsView(
            Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
            BouleColumnMetaFactory bouleColumnMetaFactory) {
        final RemoteDesktopPreferences desktopPreferences = remoteDesktopPreferencesSupplier.get();
        return new PositionColumnSettingsView(desktopPreferences.position.columns, bouleColumnMetaFactory);
    }

    public static PositionColumnSettingsView positionDetailSettingsView(
            Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
            BouleColumnMetaFactory bouleColumnMetaFactory) {
        final RemoteDesktopPreferences desktopPreferences = remoteDesktopPreferencesSupplier.get();
        final PositionColumnSettingsView settingsView = new PositionColumnSettingsView(
                desktopPreferences.positionDetail.columns, bouleColumnMetaFactory);
        // The detail view gets a displayed-column limit of 8; the main-position factory sets no
        // limit here.
        settingsView.setDisplayedColumnLimit(8);
        return settingsView;
    }

    private PositionColumnSettingsView(FxEnumArrayField<PositionColumnType> preference,
                                       BouleColumnMetaFactory bouleColumnMetaFactory) {
        // Creates a meta object on each lookup; the title comes from the column's Boule column
        // type, not from the enum constant's name.
        super(item -> bouleColumnMetaFactory.create(item.getBouleColumnType()).getTitleLookup().getTitle(TitleType.DESCRIPTIVE),
                preference, PositionColumnType.values());
    }
}
