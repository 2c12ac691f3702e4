/*
 * Column chooser for position tables. It reuses the generic two-list configuration view with
 * PositionColumnType values and a resource bundle for their labels. Two static builders bind it to
 * either the main position table's column preference or the position detail table's.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.impl.ObservableListPreference;
import com.cylania.desktop.util.ResourceBundleUtil;

import java.util.ResourceBundle;

public class PositionColumnSettingsView extends TableColumnConfigurationView<PositionColumnType> {
    /**
     * The bundle is loaded once per class and shared by every instance. The cells use it to label
     * columns.
     */
    private static final ResourceBundle bundle = ResourceBundleUtil.getBundle("com/cylania/desktop/appsettings/positionColumns");

    public static PositionColumnSettingsView positionSettingsView() {
        DesktopPreferences desktopPreferences = DesktopApp.CONFIG.getDesktopPreferences();
        return new PositionColumnSettingsView(desktopPreferences.position.columns);
    }

    /**
     * The detail variant caps the displayed list at 8 columns. The header then reads, for example,
     * "Displayed: (3/8)".
     */
    public static PositionColumnSettingsView positionDetailSettingsView() {
        DesktopPreferences desktopPreferences = DesktopApp.CONFIG.getDesktopPreferences();
        PositionColumnSettingsView settingsView = new PositionColumnSettingsView(desktopPreferences.positionDetail.columns);
        settingsView.setDisplayedColumnLimit(8);
        return settingsView;
    }

    /**
     * Every PositionColumnType constant is a candidate column, in declaration order.
     */
    public PositionColumnSettingsView(ObservableListPreference<PositionColumnType> preference) {
        super(bundle, preference, PositionColumnType.values());
    }

}
