/*
 * Keeps an integer preference and a JavaFX IntegerProperty in step, copying parent change events
 * for this key into the property and property changes back through setValue.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NestedField;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;

public class FxIntegerField extends IntegerField {

    private final IntegerProperty fxProperty;

    public FxIntegerField(
            final NestedField parentField,
            final Key property,
            final Integer defaultValue
    ) {
        super(parentField, property, defaultValue);
        // The default is unboxed to an int here, so it must not be null.
        fxProperty = new SimpleIntegerProperty(parentField, property.name(), defaultValue);
        parentField.addObserver(property, (final ChangeEvent event) -> fxProperty.setValue(getValue()));
        // The listener receives a Number, so intValue() converts it before setValue.
        fxProperty.addListener((observable, oldValue, newValue) -> setValue(newValue.intValue()));
    }

    public IntegerProperty fxProperty() {
        return fxProperty;
    }

}
