/*
 * Base class for stepper fields that hold a double value and keep the field's text in sync with
 * it. Typed text is parsed with the converter, clamped to the min and max values and passed to
 * handleNextValue. Every change to value writes the converted value back into the text. Subclasses
 * decide through handleNextValue how a parsed value is applied.
 */
package com.cylania.desktop.control;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.util.StringConverter;
import javafx.util.converter.DoubleStringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.StringUtil;

public abstract class NumericStepperInputField extends StepperInputField {

    private static final Logger logger = LoggerFactory.getLogger(NumericStepperInputField.class);


    private final DoubleProperty value = new SimpleDoubleProperty(this, "value");

    /**
     * The minimum defaults to 1, so typed zero or negative values clamp to 1 unless a lower
     * minimum is set.
     */
    private final DoubleProperty minValue = new SimpleDoubleProperty(this, "minValue", 1);
    private final DoubleProperty maxValue = new SimpleDoubleProperty(this, "maxValue", Double.MAX_VALUE);

    private final ObjectProperty<StringConverter<Double>> converter = new SimpleObjectProperty<>(this, "converter", new DoubleStringConverter());

    public NumericStepperInputField() {
        getStyleClass().add("numeric-stepper-input-field");

        // Any change to value, including one made by handleNextValue, rewrites the text in the
        // converter's format.
        valueProperty().addListener((observable, oldValue, newValue) -> updateTextFromAdapter());
    }

    @Override
    protected void setNumericFromText() {
        try {
            String text = getText();
            // Blank text is ignored: the value stays unchanged and the text is left as typed.
            if (!StringUtil.isPresent(text)) {
                return;
            }

            StringConverter<Double> converter = getConverter();
            if (null == converter) {
                logger.error("{} instance doesn't have a converter", this);
                return;
            }

            // Clamping example: with min 1 and max 100, typing "250" passes 100 to
            // handleNextValue.
            double value = converter.fromString(text);
            if (value < getMinValue()) {
                value = getMinValue();
            } else if (value > getMaxValue()) {
                value = getMaxValue();
            }

            handleNextValue(value);
        } catch (NumberFormatException e) {
            // Unparseable text is replaced with the current value, which undoes the bad edit.
            updateTextFromAdapter();
        }
    }

    @Override
    protected void updateTextFromAdapter() {
        setText(getConverter().toString(getValue()));
    }

    /**
     * Receives the already-clamped value. Setting value, if wanted, is up to the subclass.
     */
    protected abstract void handleNextValue(double nextValue);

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
        return converter.get();
    }
    public ObjectProperty<StringConverter<Double>> converterProperty() {
        return converter;
    }
    public void setConverter(StringConverter<Double> converter) {
        this.converter.set(converter);
    }
}
