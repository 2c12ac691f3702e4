/*
 * Check box bound to a BooleanField. It starts from the field's value, and each later toggle
 * writes the new state back into the field. A null field value leaves the box unselected.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.model.preference.BooleanField;

import javafx.scene.control.CheckBox;

public class BooleanFieldCheckBox extends CheckBox {
    private final BooleanField booleanField;

    public BooleanFieldCheckBox(String text, BooleanField booleanField) {
        super(text);
        this.booleanField = booleanField;
        Boolean value = booleanField.getValue();
        if(null != value) {
            setSelected(value);
        }
        selectedProperty().addListener((observable, oldValue, newValue) -> booleanField.setValue(newValue));
    }
}
