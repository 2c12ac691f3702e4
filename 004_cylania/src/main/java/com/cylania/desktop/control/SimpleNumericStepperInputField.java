/*
 * Concrete numeric stepper whose up and down buttons add or subtract a fixed increment and whose
 * typed values are applied directly.
 */
package com.cylania.desktop.control;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.event.ActionEvent;

public class SimpleNumericStepperInputField extends NumericStepperInputField {
  /**
   * The increment defaults to 0, so the buttons do not change the value until an increment is set.
   */
  private final DoubleProperty increment = new SimpleDoubleProperty(this, "increment");

  public SimpleNumericStepperInputField() {
  }

  @Override
  protected void handleUpButton(ActionEvent event) {
    // Stepping is not clamped to min/max; for example, a value of 1 with an increment of 5 becomes
    // -4 after a down press.
    setValue(getValue() + getIncrement());
  }

  @Override
  protected void handleDownButton(ActionEvent event) {
    setValue(getValue() - getIncrement());
  }

  @Override
  protected void handleNextValue(double value) {
    // The base class has already clamped the typed value before it arrives here.
    setValue(value);
  }

  public double getIncrement() {
    return increment.get();
  }
  public DoubleProperty incrementProperty() {
    return increment;
  }
  public void setIncrement(double increment) {
    this.increment.set(increment);
  }
}
