/*
 * Keeps an enum preference and a JavaFX ObjectProperty in step: parent change events for this key
 * copy getValue() into the property, and property changes call setValue. The mapping pairs each
 * constant with its stored string.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NestedField;
import com.cylania.util.BiMap;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class FxEnumField<E extends Enum<E>> extends EnumField<E> {

    private final ObjectProperty<E> fxProperty;

    public FxEnumField(
            final NestedField parentField,
            final Key property,
            final E defaultValue,
            final BiMap<E, String> mapping
    ) {
        super(parentField, property, defaultValue, mapping);
        fxProperty = new SimpleObjectProperty<>(parentField, property.name(), defaultValue);
        parentField.addObserver(property, (final ChangeEvent event) -> fxProperty.setValue(getValue()));
        // A ChangeListener runs only when the value actually changes, so writing back an equal
        // value ends the round trip.
        fxProperty.addListener((observable, oldValue, newValue) -> setValue(newValue));
    }

    public ObjectProperty<E> fxProperty() {
        return fxProperty;
    }

}
