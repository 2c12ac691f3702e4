/*
 * Check box kept in step with a BooleanField, starting from its value.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.preference.model.BooleanField;

import javafx.scene.control.CheckBox;

public class BooleanFieldCheckBox extends CheckBox {
  private final BooleanField booleanField;

  public BooleanFieldCheckBox(String text, BooleanField booleanField) {
    super(text);
    this.booleanField = booleanField;
    Boolean value = booleanField.getValue();
    // The listener is attached only after this, so the initial setSelected does not write back,
    // and a null value leaves the box unselected.
    if(null != value) {
      setSelected(value);
    }
    selectedProperty().addListener((observable, oldValue, newValue) -> {
      booleanField.setValue(newValue);
    });
  }

  public BooleanField getBooleanField() {
    return booleanField;
  }
}
