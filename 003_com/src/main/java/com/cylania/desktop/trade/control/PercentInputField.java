/*
 * Stepper text field that edits a Percent held in its percent property. Typed text is parsed,
 * clamped to the min and max, and then stored. Stepping adds or subtracts step times a multiple,
 * and drops any move that would leave the range. Each change of the property refreshes the text
 * unless the user has focus, and a null percent disables both step buttons.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.control.NumericStepperInputField;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;

import java.util.function.Function;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;

import com.cylania.util.Percent;
import com.cylania.util.StringUtil;
import com.cylania.javafx.util.TextFormatters;

/**
 * <p>
 * A stepper input field which handles {@link Percent} values.
 * @see Percent
 */
public class PercentInputField extends NumericStepperInputField {
    /**
     * Lower bound set in the constructor, in the same units that Percent.getPercent returns.
     */
    public static final double DEFAULT_MIN = 0.01;

    /**
     * Whole-number amount per step; increment and decrement multiply it by the multiple they
     * receive.
     */
    private final IntegerProperty step = new SimpleIntegerProperty(this, "step", 1);

    private final ObjectProperty<Percent> percent = new SimpleObjectProperty(this, "percent");

    private final Function<Percent, String> percentFormatter;
    private final Function<String, Percent> percentParser;

    public PercentInputField() {
        this(NumberFormatUtil::percent, PercentUtil::parse);
    }

    public PercentInputField(final Function<Percent, String> percentFormatter,
                             final Function<String, Percent> percentParser) {
        this.percentFormatter = percentFormatter;
        this.percentParser = percentParser;

        setTextFormatter(TextFormatters.integerFormatter());

        setMinValue(DEFAULT_MIN);

        percent.addListener((observable, oldValue, newValue) -> {
            if (newValue == null) {
                upButton.setDisable(true);
                downButton.setDisable(true);
            } else {
                upButton.setDisable(false);
                downButton.setDisable(false);
            }
            updateTextFromAdapter();
        });

        // The listener only reacts to later changes. Button state and text are therefore set once
        // here, for the initial null percent.
        upButton.setDisable(getPercent() == null);
        downButton.setDisable(getPercent() == null);
        updateTextFromAdapter();
    }

    @Override
    protected void setNumericFromText() {
        final String text = getText();

        // Text that StringUtil.isPresent rejects clears the value instead of being parsed.
        if (!StringUtil.isPresent(text)) {
            setPercent(null);
            return;
        }

        Percent value = percentParser.apply(text);

        // Out-of-range input is clamped, not rejected. With min 0.01 and a max of 100, text parsed
        // to 250 stores 100, and text parsed to 0 stores 0.01.
        final double percent = value.getPercent();
        if (percent < getMinValue()) {
            value = Percent.fromPercent(getMinValue());
        } else if (percent > getMaxValue()) {
            value = Percent.fromPercent(getMaxValue());
        }

        setPercent(value);

        // The text is rewritten in formatted form only while the field is enabled.
        if (!isDisabled()) {
            setText(value);
        }
    }

    @Override
    protected void handleNextValue(final double value) {
        setValue(value);
    }

    @Override
    protected void updateTextFromAdapter() {
        final Percent percent = getPercent();
        // While the user has focus, the text is left alone, so a property update does not
        // overwrite an edit in progress.
        if (!isUserFocused()) {
            setText(percent);
            repositionCaret();
        }
    }

    private void setText(final Percent value) {
        setText(null == value ? null : percentFormatter.apply(value));
    }


    public void setMinValue(final Percent minValue) {
        setMinValue(minValue.getPercent());
    }

    public void setMaxValue(final Percent maxValue) {
        setMaxValue(maxValue.getPercent());
    }

    @Override
    protected void increment(final int multiple) {
        // The percent is dereferenced without a null check. The constructor and the listener
        // disable both buttons whenever it is null.
        final double percent = getPercent().getPercent();
        final double max = getMaxValue();
        if (percent > max) {
            return;
        }

        // A step that would overshoot is dropped, not capped. At 98 with step 1, multiple 5 and
        // max 100, next is 103, so the value stays 98.
        final double next = getStep() * multiple + percent;
        if (next > max) {
            return;
        }

        setPercent(Percent.fromPercent(next));
    }

    @Override
    protected void decrement(final int multiple) {
        final double percent = getPercent().getPercent();
        final double min = getMinValue();
        if (percent < min) {
            return;
        }

        // Mirrors increment. At 3 with step 1, multiple 5 and min 0.01, next is -2, which is below
        // the min, so the value stays 3.
        final double next = percent - getStep() * multiple;
        if (next < min) {
            return;
        }

        setPercent(Percent.fromPercent(next));
    }

    public int getStep() {
        return step.get();
    }

    public IntegerProperty stepProperty() {
        return step;
    }

    public void setStep(final int step) {
        this.step.set(step);
    }

    public Percent getPercent() {
        return percent.get();
    }

    public ObjectProperty<Percent> percentProperty() {
        return percent;
    }

    public void setPercent(final Percent percent) {
        this.percent.set(percent);
    }

}
