/*
 * Editable combo box for the number of visible strikes. It offers
 * TableExpirationRangeState.OPTIONS_LIST and is bound both ways to the tableModeVisibleStrikes
 * preference, so choosing or typing a value updates the preference and a preference change updates
 * the box.
 */
package com.cylania.desktop.trade.table.control;

import javafx.beans.property.Property;
import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.util.StringConverter;

import tasty.desktop.preference.remote.FxIntegerField;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderentry.table.TableExpirationRangeState;

public class VisibleStrikesPicker extends ComboBox<Number> {

    public VisibleStrikesPicker(RemoteDesktopPreferences desktopPreferences) {
        getStyleClass().add("order-entry-table-visible-strikes-picker");

        setItems(FXCollections.observableArrayList(TableExpirationRangeState.OPTIONS_LIST));
        // Editable, so a count that is not in the list can be typed in and is turned into a number
        // by the converter below.
        setEditable(true);
        // Labels and typed text both go through TableExpirationRangeState, so typed input is
        // parsed by parseInput rather than matched against the listed labels.
        setConverter(new StringConverter<Number>() {
            @Override
            public String toString(Number object) {
                return TableExpirationRangeState.getOptionLabel(object);
            }

            @Override
            public Number fromString(String string) {
                return TableExpirationRangeState.parseInput(string);
            }
        });

        FxIntegerField tableModeVisibleStrikes = desktopPreferences.orderEntry.tableModeVisibleStrikes;
        setValue(tableModeVisibleStrikes.getValue());
        // The raw Property cast is what lets the combo box's Number value property bind to the
        // preference's property despite their different type parameters.
        valueProperty().bindBidirectional((Property) tableModeVisibleStrikes.fxProperty());
    }

}
