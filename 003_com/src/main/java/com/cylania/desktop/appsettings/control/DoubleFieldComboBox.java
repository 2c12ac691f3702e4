package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.preference.model.DoubleField;

import java.util.Arrays;
import java.util.List;
import java.util.function.DoubleConsumer;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextFormatter;
import javafx.util.StringConverter;
import javafx.util.converter.DoubleStringConverter;

public class DoubleFieldComboBox extends SimpleVerticalLabeled {
  private final ComboBox<Double> comboBox = new ComboBox<>();

  public DoubleFieldComboBox(String text, DoubleField doubleField, Double... values) {
    // The field's current value is unboxed to double here, so a null value throws before the box
    // is built.
    this(text, doubleField.getValue(), doubleField::setValue, Arrays.asList(values));
  }

  public DoubleFieldComboBox(String text, double initialValue, DoubleConsumer doubleField, List<Double> values) {
    // Editable, so the user may type values outside the listed choices; the converter turns typed
    // text into a Double.
    comboBox.setEditable(true);
    comboBox.setItems(FXCollections.observableArrayList(values));
    comboBox.setConverter(new DoubleStringConverter());
    comboBox.setValue(initialValue);
    setText(text);
    setGraphic(comboBox);

    // Text the converter cannot parse, or a cleared editor, gives null, which a DoubleConsumer
    // cannot take, so it leaves the field as it was.
    comboBox.valueProperty().addListener((observable, oldValue, newValue) -> {
      if (null != newValue) {
        doubleField.accept(newValue);
      }
    });
  }

  /**
   * With the given converter and editor formatter, e.g. for percents; text that converts to null
   * leaves the field as it was.
   */
  public DoubleFieldComboBox(String text, DoubleField doubleField, List<Double> values, StringConverter<Double> stringConverter,
                             TextFormatter<String> textFormatter) {
    comboBox.setEditable(true);
    comboBox.setItems(FXCollections.observableArrayList(values));
    comboBox.setConverter(stringConverter);
    // Set before the listener is added, so the starting value is not written back to the field.
    comboBox.setValue(doubleField.getValue());
    comboBox.getEditor().setTextFormatter(textFormatter);
    setText(text);
    setGraphic(comboBox);
    comboBox.valueProperty().addListener((observable, oldValue, newValue) -> {
      if (null != newValue) {
        doubleField.setValue(newValue);
      }
    });
  }

  public ComboBox<Double> getComboBox() {
    return comboBox;
  }
}
