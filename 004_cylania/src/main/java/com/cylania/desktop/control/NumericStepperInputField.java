/*
 * Base for a stepper text field that holds a double value within a min/max range and converts
 * between value and text through a replaceable StringConverter. Setting the value rewrites the
 * text through the converter. On FOCUS_LOST the typed text is parsed and clamped, then handed to
 * the subclass's handleNextValue, which decides how to apply it. Text that cannot be parsed is
 * reset to the text of the current value.
 */
package com.cylania.desktop.control;

import com.cylania.util.StringUtil;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.util.StringConverter;
import javafx.util.converter.DoubleStringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @see SimpleNumericStepperInputField
 */
public abstract class NumericStepperInputField extends StepperInputField {
  private static final Logger logger = LoggerFactory.getLogger(NumericStepperInputField.class);

  private final DoubleProperty value = new SimpleDoubleProperty(this, "value");
  /**
   * Min defaults to 1.0 and max to Double.MAX_VALUE, so without configuration a typed 0 or a
   * negative number is clamped up to 1.
   */
  private final DoubleProperty minValue = new SimpleDoubleProperty(this, "minValue", 1.0);
  private final DoubleProperty maxValue = new SimpleDoubleProperty(this, "maxValue", Double.MAX_VALUE);
  private final ObjectProperty<StringConverter<Double>> converterProp = new SimpleObjectProperty<>(this, "converter", new DoubleStringConverter());

  public NumericStepperInputField() {
    getStyleClass().add("numeric-stepper-input-field");

    // This listener runs only when the value actually changes, so setting the same value again
    // does not overwrite text the user has edited.
    valueProperty().addListener((observable, oldValue, newValue) -> {
      StringConverter<Double> converter = getConverter();
      String text = converter.toString(newValue.doubleValue());
      setText(text);
    });

    addEventHandler(StepperInputEvent.FOCUS_LOST, event -> {
      try {
        String text = getText();
        // Blank text leaves both the value and the text unchanged.
        if( !StringUtil.isPresent(text) ) {
          return;
        }
        StringConverter<Double> converter = getConverter();
        if( null == converter ) {
          logger.error("{} instance doesn't have a converter", this);
          return;
        }
        double value = converter.fromString(text);
        // With min 1 and max 10, the text "15" yields 10 and "0.5" yields 1 before reaching
        // handleNextValue.
        if( value < getMinValue() ) {
          value = getMinValue();
        } else if( value > getMaxValue() ) {
          value = getMaxValue();
        }
        handleNextValue(value);
      } catch( NumberFormatException e ) {
        StringConverter<Double> converter = getConverter();
        setText(converter.toString(getValue()));
      }
    });
  }

  /**
   * Receives an already clamped value; subclasses decide whether and how it becomes the field's
   * value.
   */
  protected abstract void handleNextValue(double value);

  public double getValue() {
    return value.get();
  }
  public DoubleProperty valueProperty() {
    return value;
  }
  public void setValue(double value) {
    this.value.set(value);
  }

  public double getMinValue() {
    return minValue.get();
  }
  public DoubleProperty minValueProperty() {
    return minValue;
  }
  public void setMinValue(double minValue) {
    this.minValue.set(minValue);
  }

  public double getMaxValue() {
    return maxValue.get();
  }
  public DoubleProperty maxValueProperty() {
    return maxValue;
  }
  public void setMaxValue(double maxValue) {
    this.maxValue.set(maxValue);
  }

  public StringConverter<Double> getConverter() {
    return converterProp.get();
  }
  public ObjectProperty<StringConverter<Double>> converterProperty() {
    return converterProp;
  }
  public void setConverter(StringConverter<Double> converter) {
    this.converterProp.set(converter);
  }
}
