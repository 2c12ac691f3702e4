/*
 * Labeled choice box bound to an EnumField: items come from the given values, and display text
 * comes from a converter that defaults to the field's own string mapping. The box starts at the
 * field's value and writes every later selection back to it. The constructors chain from varargs
 * to an observable list, ending in the one that wires the control.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.preference.model.EnumField;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

public class EnumFieldChoiceBox<E extends Enum<E>> extends SimpleVerticalLabeled {
  public static <E extends Enum<E>> StringConverter<E> createDefaultConverter(EnumField<E> enumField) {
    return new StringConverter<E>() {
      @Override
      public String toString(E object) {
        return enumField.getStringFor(object);
      }

      @Override
      public E fromString(String string) {
        return enumField.getEnumFor(string);
      }
    };
  }

  protected final ChoiceBox<E> choiceBox = new ChoiceBox<>();

  @SafeVarargs
  public EnumFieldChoiceBox(String text, EnumField<E> enumField, E... values) {
    this(createDefaultConverter(enumField), text, enumField, values);
  }

  @SafeVarargs
  public EnumFieldChoiceBox(StringConverter<E> stringConverter, String text, EnumField<E> enumField, E... values) {
    this(stringConverter, text, enumField, FXCollections.observableArrayList(values));
  }

  public EnumFieldChoiceBox(StringConverter<E> stringConverter, String text, EnumField<E> enumField, ObservableList<E> values) {
    choiceBox.setItems(values);
    choiceBox.setConverter(stringConverter);
    choiceBox.setValue(enumField.getValue());
    setText(text);
    setGraphic(choiceBox);

    // Added after setValue so the starting value is not written back; choiceBox.getValue() equals
    // newValue here, and a cleared selection writes null to the field.
    choiceBox.valueProperty().addListener((observable, oldValue, newValue) -> enumField.setValue(choiceBox.getValue()));
  }

  protected E getValue() {
    return choiceBox.getValue();
  }
}
