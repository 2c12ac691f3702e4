/*
 * An identity converter shared as a single instance; the private constructor keeps it the only
 * one.
 */
package tasty.desktop.javafx;

import javafx.util.StringConverter;

/**
 * Passes text through unchanged in both directions, for text formatters that only filter edits.
 */
public final class NoOpStringConverter extends StringConverter<String> {
    public static final NoOpStringConverter INSTANCE = new NoOpStringConverter();

    private NoOpStringConverter() {}

    @Override
    public String toString(String value) {
        // Null passes through as null.
        return value;
    }

    @Override
    public String fromString(String string) {
        return string;
    }
}
