/*
 * Editable combo box for the number of strikes shown in table mode, bound both ways to the
 * table-mode visible-strikes preference. The converter shows any value below 2 as All and reads
 * All back as -1. Empty or unparsable text becomes 2.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.impl.IntegerPreference;
import com.cylania.util.StringUtil;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.util.StringConverter;

public class VisibleStrikesPicker extends ComboBox<Number> {

    public static final String ALL = "All";

    public VisibleStrikesPicker() {
        this(DesktopApp.CONFIG.getDesktopPreferences());
    }

    public VisibleStrikesPicker(DesktopPreferences desktopPreferences) {
        // -1 stands for all strikes
        setItems(FXCollections.observableArrayList(6, 8, 10, 12, 16, 20, -1));
        setEditable(true);
        setConverter(new StringConverter<Number>() {
            @Override
            public String toString(Number object) {
                // A null value is treated as 2, so it displays as 2 rather than All.
                int value = null != object ? object.intValue() : 2;
                return (value < 2) ? ALL : String.valueOf(value);
            }

            @Override
            public Number fromString(String string) {
                if (ALL.equals(string)) {
                    return -1;
                } else if (StringUtil.isPresent(string)) {
                    try {
                        // Any integer is accepted, so a typed 0 or 1 is stored as is and then
                        // displays as All.
                        return Integer.parseInt(string, 10);
                    } catch (NumberFormatException e) {
                        return 2;
                    }
                } else {
                    return 2;
                }
            }
        });
        IntegerPreference tableModeVisibleStrikes = desktopPreferences.tradingWindow.tableModeVisibleStrikes;
        setValue(tableModeVisibleStrikes.get());
        valueProperty().bindBidirectional(tableModeVisibleStrikes.valueProperty());
    }
}
