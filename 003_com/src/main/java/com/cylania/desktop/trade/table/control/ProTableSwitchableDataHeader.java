/*
 * Column header that shows only a choice box of the quote fields in ProTableManager.QUOTE_FIELDS
 * and keeps three things in step: the choice box value, the column's string preference holding the
 * chosen field's key name, and the field the column displays. Picking a field writes its key name
 * to the preference and sets the column's field. When the preference changes elsewhere, its key
 * name is mapped back to a field and pushed into the choice box only if it differs, which stops
 * the two listeners from echoing writes back and forth.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.model.ProTableSwitchableDataColumn;
import com.cylania.trade.model.Quote;

import java.util.Map;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ContentDisplay;
import javafx.util.StringConverter;

import tasty.desktop.preference.remote.FxStringField;
import com.cylania.javafx.control.SimpleTableHeaderCell;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.util.TitleType;

public class ProTableSwitchableDataHeader extends SimpleTableHeaderCell<ProTableRowEntry> {

    private final ProTableSwitchableDataColumn column;

    /**
     * One shared item list, used by every choice box built through createChoiceBox.
     */
    private static final ObservableList<UiBouleBaseField<?, ? extends Quote>> FIELDS = FXCollections.observableArrayList(ProTableManager.QUOTE_FIELDS);
    /**
     * Lookup from key name to field; Collectors.toMap throws IllegalStateException when the class
     * loads if two fields share a key name.
     */
    private static final Map<String, UiBouleBaseField<?, ? extends Quote>> MAPPING = ProTableManager.QUOTE_FIELDS.stream().collect(Collectors.toMap(f -> f.getKey().name(), f -> f));

    public ProTableSwitchableDataHeader(ProTableManager proTableManager, ProTableSwitchableDataColumn column) {
        this.column = column;

        ProTableChoiceBox choiceBox = createChoiceBox(proTableManager);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setGraphic(choiceBox);

        FxStringField stringPreference = column.getStringPreference();
        String initialValue = stringPreference.getValue();
        // A preference value with no matching key maps to null, leaving the choice box empty.
        choiceBox.setValue(MAPPING.get(initialValue));
        // After this write, the preference listener below maps the name back to the same field and
        // leaves the choice box alone.
        choiceBox.valueProperty().addListener((observable, oldValue, newValue) -> stringPreference.setValue(newValue.getKey().name()));
        stringPreference.fxProperty().addListener((observable, oldValue, newValue) -> {
            UiBouleBaseField<?, ? extends Quote> value = MAPPING.get(newValue);
            // Identity comparison is enough because MAPPING hands back the same field instances
            // that fill the choice box.
            if (value != choiceBox.getValue()) {
                choiceBox.setValue(value);
            }
        });

        // Every listed field reads quotes of option rows, which the raw casts rely on.
        choiceBox.valueProperty().addListener((observable, oldValue, newValue) -> column.setField((UiBouleBaseField) newValue));
        // Value listeners fire only on change, so the column gets the initially selected field
        // here.
        column.setField((UiBouleBaseField) choiceBox.getValue());
    }

    /**
     * Each call builds a new choice box, but every box shares the same FIELDS list.
     */
    public static ProTableChoiceBox createChoiceBox(ProTableManager proTableManager) {
        ProTableChoiceBox choiceBox = new ProTableChoiceBox();
        choiceBox.setConverter(new Converter(proTableManager));
        choiceBox.setItems(FIELDS);
        choiceBox.getStyleClass().add("trade-table-column-header-choice-box");
        return choiceBox;
    }

    public ProTableSwitchableDataColumn getColumn() {
        return column;
    }

    /**
     * Shows each field by its compact title from the manager; fromString treats its input as a key
     * name, not as a title, so it does not undo toString.
     */
    static class Converter extends StringConverter<UiBouleBaseField<?, ? extends Quote>> {

        private final ProTableManager proTableManager;

        Converter(ProTableManager proTableManager) {
            this.proTableManager = proTableManager;
        }

        @Override
        public String toString(UiBouleBaseField<?, ? extends Quote> field) {
            return proTableManager.getTitleLookup(field).getTitle(TitleType.COMPACT);
        }

        @Override
        public UiBouleBaseField<?, ? extends Quote> fromString(String key) {
            return MAPPING.get(key);
        }

    }

}
