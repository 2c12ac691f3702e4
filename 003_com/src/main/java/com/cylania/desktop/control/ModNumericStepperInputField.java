/*
 * Stepper whose buttons snap the value to multiples of the increment, clamped to the min and max
 * values; the multiplier argument is not used.
 */
package com.cylania.desktop.control;

public class ModNumericStepperInputField extends SimpleNumericStepperInputField {

    @Override
    protected void increment(int multiplier) {
        double increment = getIncrement();
        double value = getValue() + increment;

        if (value > getMaxValue()) {
            value = getMaxValue();
        } else {
            // Rounds down to a multiple. For example, with increment 5 and value 7: 7 + 5 = 12, 12
            // % 5 = 2, giving 10.
            double mod = value % increment;
            value -= mod;
        }


        setValue(value);
    }

    @Override
    protected void decrement(int multiplier) {
        double increment = getIncrement();
        // A value below one increment jumps straight to the minimum.
        if (getValue() < increment) {
            setValue(getMinValue());
            return;
        }

        double value = getValue() - increment;
        if (value < getMinValue()) {
            setValue(getMinValue());
            return;
        }

        // Rounds up to the next multiple. For example, with increment 5 and value 13: 13 − 5 = 8,
        // 8 % 5 = 3, and 8 + 2 = 10.
        if (value > increment) {
            double mod = value % increment;
            if (mod > 0) {
                value += increment - mod;
            }
        }

        setValue(value);
    }
}
