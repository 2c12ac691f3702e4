/*
 * Keeps an int value property and its text in step: consumed increment and decrement events change
 * the value and rewrite the text, a value listener rewrites the text after any change, and
 * setValueFromText parses typed text back into the value. A minimum bound stops decrements and
 * typed values below it.
 */
package com.cylania.desktop.control;

import com.cylania.util.NumberFormatUtil;

import java.util.regex.Pattern;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;

import com.cylania.util.StringUtil;

public class CompactIntegerStepperInputField extends CompactStepperInputField<Integer> {
    /**
     * Matches only one or more ASCII digits, with no sign or decimal point.
     */
    public static final Pattern ALLOWED_INTEGER = Pattern.compile("^[0-9]+$");

    private final IntegerProperty value = new SimpleIntegerProperty(this, "value");
    private final IntegerProperty minValue = new SimpleIntegerProperty(this, "minValue", Integer.MIN_VALUE);

    public CompactIntegerStepperInputField() {
        super(createTextFieldForAllowedRegex(ALLOWED_INTEGER));

        addEventFilter(StepperInputEvent.INCREMENT, event -> {
            event.consume();
            setValue(getValue()+1);
            setText(String.valueOf(getValue()));
        });

        addEventFilter(StepperInputEvent.DECREMENT, event -> {
            event.consume();
            int next = getValue() - 1;
            // With value 0 and minimum 0, next is -1, so the step is dropped and neither value nor
            // text changes.
            if (next < getMinValue()) {
                return;
            }

            setValue(next);
            setText(String.valueOf(next));
        });

        // The cast selects the ChangeListener overload, so values set from outside also rewrite
        // the text.
        valueProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> {
            if (null != newValue) {
                setText(String.valueOf(newValue));
            }
        });
    }

    @Override
    protected void setValueFromText() {
        setValue(parse(getText()));
    }

    private Integer parse(String inputString) {
        // Blank or missing text keeps the current value.
        if (!StringUtil.isPresent(inputString)) {
            return getValue();
        }

        // Text that does not parse becomes 0, and the long result is narrowed to int.
        int result = (int) NumberFormatUtil.parseInteger(inputString).orElse(0L);
        // With minimum 5, typing "3" puts the current value back into the text and keeps it.
        if (result < getMinValue()) {
            setText(String.valueOf(getValue()));
            return getValue();
        }

        return result;
    }

    public int getValue() {
        return value.get();
    }

    public IntegerProperty valueProperty() {
        return value;
    }

    public void setValue(int value) {
        this.value.set(value);
    }

    public int getMinValue() {
        return minValue.get();
    }

    public IntegerProperty minValueProperty() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue.set(minValue);
    }
}
