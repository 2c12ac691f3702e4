/*
 * Labeled, editable combo box that edits a DoubleField. The given values are offered as
 * suggestions, typed text is parsed by DoubleStringConverter, and each new value is pushed into
 * the field.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.model.preference.DoubleField;

import java.util.Arrays;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.util.converter.DoubleStringConverter;

public class DoubleFieldComboBox extends SimpleVerticalLabeled {
    private final DoubleField doubleField;
    private final ComboBox<Double> comboBox = new ComboBox<>();

    public DoubleFieldComboBox(String text, DoubleField doubleField, Double... values) {
        this(text, doubleField, Arrays.asList(values));
    }

    public DoubleFieldComboBox(String text, DoubleField doubleField, List<Double> values) {
        this.doubleField = doubleField;
        // Because the box is editable, any number the converter accepts can reach the field, not
        // only the listed values.
        comboBox.setEditable(true);
        comboBox.setItems(FXCollections.observableArrayList(values));
        comboBox.setConverter(new DoubleStringConverter());
        comboBox.setValue(doubleField.getValue());
        setText(text);
        setGraphic(comboBox);
        // Added after the initial setValue, so showing the stored value does not write it back.
        // Only the combo box is observed here, not the field.
        comboBox.valueProperty().addListener((observable, oldValue, newValue) -> doubleField.setValue(newValue));
    }
}
