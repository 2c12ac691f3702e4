/*
 * Labeled, editable combo box that edits an IntegerField. The given values are offered as choices,
 * typed text is parsed by IntegerStringConverter, and each new value is stored in the field.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.model.preference.IntegerField;

import java.util.Arrays;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.util.converter.IntegerStringConverter;

public class IntegerFieldComboBox extends SimpleVerticalLabeled {
    private final IntegerField integerField;
    private final ComboBox<Integer> comboBox = new ComboBox<>();

    /**
     * Varargs form that wraps the values with Arrays.asList and delegates to the list constructor.
     */
    public IntegerFieldComboBox(String text, IntegerField integerField, Integer... values) {
        this(text, integerField, Arrays.asList(values));
    }

    public IntegerFieldComboBox(String text, IntegerField integerField, List<Integer> values) {
        this.integerField = integerField;
        comboBox.setEditable(true);
        comboBox.setItems(FXCollections.observableArrayList(values));
        comboBox.setConverter(new IntegerStringConverter());
        comboBox.setValue(integerField.getValue());
        setText(text);
        setGraphic(comboBox);
        // Added after the initial setValue, so displaying the stored value does not write it back.
        // Changes made to the field elsewhere are not observed here.
        comboBox.valueProperty().addListener((observable, oldValue, newValue) -> integerField.setValue(newValue));
    }
}
