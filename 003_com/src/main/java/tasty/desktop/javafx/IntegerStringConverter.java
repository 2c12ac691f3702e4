/*
 * Converts between doubles and whole-number text, rounding in both directions.
 */
package tasty.desktop.javafx;

import javafx.util.StringConverter;

/**
 * Shows a numeric value as a whole number ("12" for 12.4) and reads typed text back as a whole
 * number; blank or unreadable text gives null.
 */
public class IntegerStringConverter extends StringConverter<Double> {
    public static final IntegerStringConverter INSTANCE = new IntegerStringConverter();

    @Override
    public String toString(Double value) {
        // Math.round rounds halves up, so 12.5 shows as "13" and -12.5 as "-12".
        return null == value ? "" : Long.toString(Math.round(value));
    }

    @Override
    public Double fromString(String string) {
        if (null == string || string.trim().isEmpty()) {
            return null;
        }
        try {
            // Typed "7.6" becomes 8.0; text that fails to parse yields null.
            return (double) Math.round(Double.parseDouble(string.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
