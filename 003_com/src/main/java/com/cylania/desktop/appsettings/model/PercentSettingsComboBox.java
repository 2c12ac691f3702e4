package com.cylania.desktop.appsettings.model;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.preference.model.DoubleField;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextFormatter;
import javafx.util.StringConverter;

import com.cylania.util.Percent;
import tasty.common.util.LambdaUtil;

/**
 * A labeled combo box with custom percent UI-based editing logic.
 *
 */
public class PercentSettingsComboBox extends SimpleVerticalLabeled {
    private final ComboBox<Percent> comboBox = new ComboBox<>();


    /**
     * @param text Text for the label
     * @param doubleField preference field this combo box will manipulate
     * @param values the list of preset values to populate in the ComboBox
     * @param stringConverter string converter used for formatting the displayed value and validating entered value
     * @param textFormatter text formatter used for limiting input characters
     */
    public PercentSettingsComboBox(String text, DoubleField doubleField, List<Double> values, StringConverter<Percent> stringConverter, TextFormatter<String> textFormatter) {
        comboBox.setEditable(true);
        comboBox.setItems(FXCollections.observableArrayList(convertDoublesToPercents(values)));
        comboBox.setConverter(stringConverter);
        // The preference is read only once here; later changes to the field are not reflected in
        // the combo box.
        comboBox.setValue(Percent.fromPercent(doubleField.getValue()));
        comboBox.getEditor().setTextFormatter(textFormatter);

        setText(text);
        setGraphic(comboBox);

        // update the setting when combo box changes.
        comboBox.valueProperty().addListener((obs, oldValue, newValue) -> {
            // Every value change, whether from a preset or typed text, is written straight to the
            // preference field.
            doubleField.setValue(newValue.getPercent());
        });
    }

    /**
     * parse valid percent entered into string format, which may not be valid
     * @param string string
     * @param lowerLimit lower bound to limit the result, inclusive
     * @param upperLimit upper bound to limit the result, inclusive
     * @return parsed percent, clamped to the lower and upper bounds
     */
    public static Percent validPercentFromString(String string, Percent lowerLimit, Percent upperLimit) {
        // Clamps into the inclusive range: with limits 0 and 100, "150" gives 100 and "-5" gives
        // 0.
        return Percent.max(Percent.min(PercentUtil.parse(string), upperLimit), lowerLimit);
    }

    private static List<Percent> convertDoublesToPercents(List<Double> list) {
        // The stream keeps the order of the input values, so presets appear in the order given.
        return list.stream().map(Percent::fromPercent).collect(LambdaUtil.toArrayList(list));
    }

    /**
     * Format percents with two decimals. If value has no decimals, drop them.
     */
    public static final StringConverter<Percent> PERCENT_TWO_DECIMAL_CONVERTER = new StringConverter<Percent>() {
        @Override
        public String toString(Percent object) {
            // Whole values drop decimals: 5.0 shows as "5", while 5.25 shows as "5.25".
            return (object.getPercent() % 1 == 0) ? NumberFormatUtil.formatDecimal0(object.getPercent()) : NumberFormatUtil.formatDecimal2(object.getPercent());
        }
        @Override
        public Percent fromString(String string) {
            // Typed values are clamped into 0 to 100 inclusive before they become the combo box
            // value.
            return validPercentFromString(string, Percent.ZERO, Percent.ONE_HUNDRED);
        }
    };

    /**
     * Format percents with no decimals.
     */
    public static final StringConverter<Percent> WHOLE_PERCENT_CONVERTER = new StringConverter<Percent>() {
        @Override
        public String toString(Percent object) {
            // Always shows the value without decimals, however many it has.
            return NumberFormatUtil.formatDecimal0(object.getPercent());
        }
        @Override
        public Percent fromString(String string) {
            return validPercentFromString(string, Percent.ZERO, Percent.ONE_HUNDRED);
        }
    };
}
