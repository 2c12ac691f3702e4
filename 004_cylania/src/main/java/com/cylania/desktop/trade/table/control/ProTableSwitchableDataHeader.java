/*
 * Column header whose only content is a choice box that picks which quote field a switchable
 * column shows. The choice stays in step with a string preference both ways: picking a field
 * stores its key name, and a preference change selects the mapped field. The column's field
 * property is bound to the choice box value, so the column follows every selection. The field
 * list, converter and name-to-field mapping are static and shared by every header.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.boule.OptionQuoteField;
import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.preferences.impl.StringPreference;
import com.cylania.desktop.trade.table.model.ProTableNumericColumn;
import com.cylania.desktop.trade.table.model.ProTableSwitchableDataColumn;
import com.cylania.javafx.control.SimpleTableHeaderCell;

import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ContentDisplay;
import javafx.util.StringConverter;

public class ProTableSwitchableDataHeader extends SimpleTableHeaderCell {

    private final ProTableSwitchableDataColumn column;

    public ProTableSwitchableDataHeader(ProTableSwitchableDataColumn column) {
        this.column = column;
        final ChoiceBox<BouleField> choiceBox = createChoiceBox();
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setGraphic(choiceBox);
        
        final StringPreference stringPreference = column.getStringPreference();
        
        String initialValue = stringPreference.getValue();
        // A stored name that is not in the mapping yields null and leaves nothing selected.
        choiceBox.setValue(MAPPING.get(initialValue));
        
        choiceBox.valueProperty().addListener((observable, oldValue, newValue) -> {
            stringPreference.setValue(newValue.getKey().name());
        });
        stringPreference.valueProperty().addListener((observable, oldValue, newValue) -> {
            BouleField value = MAPPING.get(newValue);
            // The identity check skips setting the choice box again when it already holds the
            // mapped field, so the two listeners do not echo each other.
            if(value != choiceBox.getValue()) {
                choiceBox.setValue(value);
            }
        });
        
        // One-way bind, so the column's field takes the current choice right away, including the
        // initial value set above, and cannot be set directly while bound.
        column.fieldProperty().bind(choiceBox.valueProperty());
    }

    public static ChoiceBox<BouleField> createChoiceBox() {
        ChoiceBox<BouleField> choiceBox = new ProTableChoiceBox();
        choiceBox.setConverter(CONVERTER);
        choiceBox.setItems(FIELDS);
        choiceBox.getStyleClass().add("trade-table-column-header-choice-box");
        return choiceBox;
    }

    private static final ObservableList<BouleField> FIELDS = FXCollections.observableArrayList(
            QuoteField.MID_PRICE, 
            OptionQuoteField.DELTA, 
            OptionQuoteField.THETA, 
            OptionQuoteField.GAMMA, 
            OptionQuoteField.VEGA,
            OptionQuoteField.OPEN_INTEREST, 
            QuoteField.VOLUME, 
            OptionQuoteField.PROB_ITM,
            OptionQuoteField.PROB_OTM,
            OptionQuoteField.PROB_TOUCH,
            OptionQuoteField.IMPLIED_VOLATILITY,
            OptionQuoteField.EXTRINSIC,
            OptionQuoteField.THEO_PRICE,
            QuoteField.LAST_PRICE,
            QuoteField.OPEN, 
            QuoteField.NET_CHANGE);
    
    public final static StringConverter<BouleField> CONVERTER = new StringConverter<BouleField>() {
        @Override
        public String toString(BouleField boule) {
            return ProTableNumericColumn.getColumnName(boule);
        }

        @Override
        public BouleField fromString(String string) {
            return MAPPING.get(string);
        }
    };
    
    /**
     * Static initializers run in textual order, so FIELDS is already filled when this mapping is
     * built. CONVERTER reads MAPPING only when called, so its earlier position is harmless.
     */
    private final static Map<String,BouleField> MAPPING = BouleField.createMapping(FIELDS);
    
}
