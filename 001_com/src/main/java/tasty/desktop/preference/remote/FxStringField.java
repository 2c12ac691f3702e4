/*
 * Keeps a string preference and a JavaFX StringProperty in step: parent change events for this key
 * copy getValue() into the property, and property edits are written back through setValue.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.preference.model.NestedField;
import com.cylania.preference.model.StringField;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class FxStringField extends StringField {

    private final StringProperty fxProperty;

    public FxStringField(
            final NestedField parentField,
            final Key property,
            final String defaultValue
    ) {
        super(parentField, property, defaultValue);
        // SimpleStringProperty accepts null, so a null default, such as the sort column's, is held
        // as is.
        fxProperty = new SimpleStringProperty(parentField, property.name(), defaultValue);
        parentField.addObserver(property, (final ChangeEvent event) -> fxProperty.setValue(getValue()));
        fxProperty.addListener((observable, oldValue, newValue) -> setValue(newValue));
    }

    public StringProperty fxProperty() {
        return fxProperty;
    }

}
