/*
 * Converts a percent preference to combo-box text and back. toString writes whole numbers without
 * decimals and other values as Double text. fromString removes every "%", trims, and accepts only
 * finite numbers above zero. The text formatter filters typing separately, so fromString still has
 * to handle text it lets through, such as an empty string or ".".
 */
package com.cylania.desktop.appsettings.control;

import java.util.regex.Pattern;

import javafx.scene.control.TextFormatter;
import javafx.util.StringConverter;

/**
 * Converts a percent between its number and the text of a combo box: "5" or "0.5" (a trailing
 * "%" is accepted when typed). Text that is no positive number converts to null, which leaves the
 * preference as it was.
 */
public class ValidPercentStringConverter extends StringConverter<Double> {

    /**
     * Digits with at most one decimal point; every prefix matches too, for checking input while it
     * is typed.
     */
    private static final Pattern ALLOWED = Pattern.compile("\\d*(\\.\\d*)?%?");

    @Override
    public String toString(final Double value) {
        if (null == value || value.isNaN()) {
            return "";
        }
        // Example: 5.0 gives "5", while 0.5 gives "0.5".
        return value == Math.rint(value) ? Long.toString(value.longValue()) : value.toString();
    }

    @Override
    public Double fromString(final String text) {
        if (null == text) {
            return null;
        }
        final String number = text.replace("%", "").trim();
        if (number.isEmpty()) {
            return null;
        }
        try {
            final double value = Double.parseDouble(number);
            // Zero, negatives and infinity give null. Text such as "abc" throws, and the catch
            // turns that into null as well.
            return value > 0 && !Double.isInfinite(value) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Keeps the editor's text to what a percent may look like.
     */
    public static TextFormatter<String> createTextFormatter() {
        // Each change is checked against the whole new text; returning null instead of the change
        // makes JavaFX reject the edit.
        return new TextFormatter<>(change -> ALLOWED.matcher(change.getControlNewText()).matches() ? change : null);
    }
}
