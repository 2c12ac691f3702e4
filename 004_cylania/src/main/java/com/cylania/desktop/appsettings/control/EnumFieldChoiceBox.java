/*
 * Labeled choice box that edits an EnumField. It offers only the constants passed in and writes
 * each selection back into the field. The shorter constructor builds a converter that maps
 * constants to and from display strings through PreferenceEnumMapping for the given enum class,
 * then delegates to the full constructor, which lets callers supply their own converter.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.model.preference.EnumField;
import com.cylania.model.preference.PreferenceEnumMapping;

import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

public class EnumFieldChoiceBox<E extends Enum<E>> extends SimpleVerticalLabeled {
    private final Class<E> enumClz;
    private final ChoiceBox<E> choiceBox = new ChoiceBox<>();

    public EnumFieldChoiceBox(String text, EnumField<E> enumField, Class<E> enumClz, E... values) {
        this(new StringConverter<E>() {
            @Override
            public String toString(E object) {
                return PreferenceEnumMapping.toString(enumClz, object);
            }

            @Override
            public E fromString(String string) {
                return PreferenceEnumMapping.toEnum(enumClz, string);
            }
        }, text, enumField, enumClz, values);
    }

    public EnumFieldChoiceBox(StringConverter<E> stringConverter, String text, EnumField<E> enumField, Class<E> enumClz, E... values) {
        this.enumClz = enumClz;
        choiceBox.setItems(FXCollections.observableArrayList(values));
        choiceBox.setConverter(stringConverter);
        choiceBox.setValue(enumField.getValue());
        setText(text);
        setGraphic(choiceBox);
        // At this point choiceBox.getValue() equals newValue. The listener is registered after the
        // initial setValue, so loading the stored value does not write it back.
        choiceBox.valueProperty().addListener((observable, oldValue, newValue) -> enumField.setValue(choiceBox.getValue()));
    }
}
