// Column settings: when the position columns preference takes a new value while the settings' two
// lists are shown, each column is in exactly one of them.
package com.cylania.desktop.appsettings.model;

import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.model.preference.PreferenceUpdateState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.RemoteDesktopPreferencesPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TableColumnConfigurationStateTest {

    @Test
    void columnsKeptByANewPreferenceValueAreNotListedAsHidden() {
        // The preferences are built straight from the plugin with a supplier answering null,
        // without a running program.
        RemoteDesktopPreferences prefs = new RemoteDesktopPreferencesPlugin(() -> null).createPreferences(new PreferenceUpdateState());
        List<PositionColumnType> all = Arrays.asList(PositionColumnType.values());
        // The state follows the position columns preference, with every column type as the full
        // set and Enum::name to name each column.
        TableColumnConfigurationState<PositionColumnType> state = new TableColumnConfigurationState<>(prefs.position.columns, all, Enum::name);
        // Filled as the settings view fills it.
        List<PositionColumnType> shown = new ArrayList<>(state.getDisplayedColumns());
        // Every column the shown list lacks goes into the hidden list, so the two lists start
        // disjoint and together cover all column types.
        state.getNotDisplayedColumns().setAll(all.stream().filter(column -> !shown.contains(column)).toList());

        // Keeps two of the shown columns and adds a hidden one.
        List<PositionColumnType> next = new ArrayList<>(shown.subList(0, 2));
        // Needs at least two shown columns and one hidden; subList and get(0) throw otherwise.
        next.add(state.getNotDisplayedColumns().get(0));
        // Only the preference is set; the state must follow it by itself.
        prefs.position.columns.setValue(next);

        assertEquals(next, state.getDisplayedColumns());
        assertEquals(List.of(), state.getNotDisplayedColumns().stream().filter(next::contains).toList());
        // Example: with N column types and three in next, the hidden list must hold N − 3, none of
        // them in next.
        assertEquals(all.size() - next.size(), state.getNotDisplayedColumns().size());
    }
}
