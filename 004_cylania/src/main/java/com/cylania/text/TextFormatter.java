/*
 * Wraps one compiled MessageFormat pattern so it can be filled with different argument arrays.
 */
package com.cylania.text;

import java.text.MessageFormat;

public class TextFormatter {

    private final MessageFormat format;

    public TextFormatter(String pattern) {
        format = new MessageFormat(pattern);
    }

    public String format(Object... args) {
        return format.format(args);
    }
}
