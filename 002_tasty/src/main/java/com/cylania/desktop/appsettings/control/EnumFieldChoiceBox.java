/*
 * Shows a JavaFX ChoiceBox of enum constants inside a labeled vertical control and keeps an
 * EnumField in step with what the user picks. The two varargs constructors end in the list-based
 * one. That constructor fills the box, sets the converter, copies the field's current value into
 * the box and only then starts writing each later change back to the field. Changes made to the
 * field afterwards are not pushed back into the box.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.preference.model.EnumField;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

public class EnumFieldChoiceBox<E extends Enum<E>> extends SimpleVerticalLabeled {
    protected final ChoiceBox<E> choiceBox = new ChoiceBox<>();

    public static <E extends Enum<E>> StringConverter<E> createDefaultConverter(EnumField<E> enumField) {
        // Shows each constant as the field's label for it, and maps text back to a constant with
        // the field's getEnumFor.
        return new StringConverter<E>() {
            @Override public String toString(E object) {
                return enumField.getLabel(object);
            }

            @Override public E fromString(String string) {
                return enumField.getEnumFor(string);
            }
        };
    }

    @SafeVarargs
    public EnumFieldChoiceBox(String text, EnumField<E> enumField, E... values) {
        this(createDefaultConverter(enumField), text, enumField, values);
    }

    @SafeVarargs
    public EnumFieldChoiceBox(StringConverter<E> stringConverter, String text, EnumField<E> enumField, E... values) {
        // The varargs values are wrapped in a new observable list, so their order is the order
        // shown in the box.
        this(stringConverter, text, enumField, FXCollections.observableArrayList(values));
    }

    public EnumFieldChoiceBox(StringConverter<E> stringConverter, String text, EnumField<E> enumField,
                              ObservableList<E> values) {
        choiceBox.setItems(values);
        choiceBox.setConverter(stringConverter);

        // The initial value is set before the listener is added, so filling the box does not write
        // back to the field.
        choiceBox.setValue(enumField.getValue());
        setText(text);

        setGraphic(choiceBox);

        choiceBox.valueProperty().addListener((observable, oldValue, newValue) -> enumField.setValue(choiceBox.getValue()));
    }

    protected E getValue() {
        return choiceBox.getValue();
    }
}
