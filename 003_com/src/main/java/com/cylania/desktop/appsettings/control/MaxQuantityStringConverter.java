/*
 * Adapts MaxQuantityField's static text conversions to a JavaFX StringConverter so controls can
 * show and parse max-quantity values.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.preference.model.MaxQuantityField;

import javafx.util.StringConverter;

public class MaxQuantityStringConverter extends StringConverter<Integer> {
  @Override
  public String toString(Integer value) {
    return MaxQuantityField.toString(value);
  }

  @Override
  public Integer fromString(String value) {
    return MaxQuantityField.fromString(value);
  }
}
