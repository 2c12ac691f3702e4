/*
 * Numeric stepper that moves its value by a settable increment times a multiplier. A step up is
 * clamped at the maximum and a step down at the minimum.
 */
package com.cylania.desktop.control;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

public class SimpleNumericStepperInputField extends NumericStepperInputField {
  private final DoubleProperty increment = new SimpleDoubleProperty(this, "increment");

  @Override
  protected void increment(int multiplier) {
    double value = getValue() + multiplier * getIncrement();
    // Only the upper bound is checked on a step up: with value 9, increment 2, multiplier 1 and
    // max 10, the result 11 becomes 10.
    if (value > getMaxValue()) { value = getMaxValue(); }

    setValue(value);
  }

  @Override
  protected void decrement(int multiplier) {
    double value = getValue() - multiplier * getIncrement();
    if (value < getMinValue()) { value = getMinValue(); }

    setValue(value);
  }

  @Override
  protected void handleNextValue(double value) {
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
