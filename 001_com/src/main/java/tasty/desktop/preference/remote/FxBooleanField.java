/*
 * Keeps a preference boolean and a JavaFX BooleanProperty in step: changes the parent reports for
 * this key are copied into the property, and property changes are written back through setValue.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.NestedField;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public class FxBooleanField extends BooleanField {

    private final BooleanProperty fxProperty;

    public FxBooleanField(
            final NestedField parentField,
            final Key property,
            final Boolean defaultValue
    ) {
        super(parentField, property, defaultValue);
        // The default is unboxed into a primitive boolean here, so it must not be null.
        fxProperty = new SimpleBooleanProperty(parentField, property.name(), defaultValue);
        parentField.addObserver(property, (final ChangeEvent event) -> fxProperty.setValue(getValue()));
        fxProperty.addListener((observable, oldValue, newValue) -> setValue(newValue));
    }

    public BooleanProperty fxProperty() {
        return fxProperty;
    }

}
