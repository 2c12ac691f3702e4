/*
 * Editable, labeled combo box bound to an Integer field. The shorter constructors default to
 * IntegerStringConverter and MaxQuantityTextFormatter. The full constructor sets the items,
 * converter, editor formatter and the field's starting value, then writes every later value change
 * back.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.preference.model.BaseField;

import java.util.Arrays;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextFormatter;
import javafx.util.StringConverter;
import javafx.util.converter.IntegerStringConverter;

public class IntegerFieldComboBox extends SimpleVerticalLabeled {
  private final ComboBox<Integer> comboBox = new ComboBox<>();

  public IntegerFieldComboBox(String text, BaseField<Integer> integerField, Integer... values) {
    this(text, integerField, Arrays.asList(values));
  }

  public IntegerFieldComboBox(String text, BaseField<Integer> integerField, List<Integer> values) {
    this(text, integerField, values, new IntegerStringConverter(), new MaxQuantityTextFormatter());
  }

  public boolean isEditable() {
    return comboBox.isEditable();
  }

  public void setEditable(boolean value) {
    comboBox.setEditable(value);
  }

  public IntegerFieldComboBox(String text, BaseField<Integer> integerField, List<Integer> values, StringConverter<Integer> stringConverter, TextFormatter<String> textFormatter) {
    // Editable by default; setEditable can turn off free typing afterwards.
    comboBox.setEditable(true);
    comboBox.setItems(FXCollections.observableArrayList(values));
    comboBox.setConverter(stringConverter);
    comboBox.setValue(integerField.getValue());
    comboBox.getEditor().setTextFormatter(textFormatter);
    setText(text);
    setGraphic(comboBox);

    // Added after setValue so the starting value is not written back; null values are passed on
    // too, so an editor emptied to blank text can set the field to null.
    comboBox.valueProperty().addListener((observable, oldValue, newValue) -> {
      integerField.setValue(newValue);
    });
  }
}
