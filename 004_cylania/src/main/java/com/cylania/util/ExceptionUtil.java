/*
 * Turns a Throwable into text: its full printed stack trace, causes included, or null when there
 * is no throwable.
 */
package com.cylania.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public enum ExceptionUtil {
    ;

    /**
     * The throwable's full stack trace, causes included, as printed by printStackTrace.
     */
    public static String toString(Throwable throwable) {
        if (null == throwable)
            return null;
        StringWriter writer = new StringWriter();
        // Closing the PrintWriter flushes it, so the StringWriter holds the whole trace before it
        // is read.
        try (PrintWriter printWriter = new PrintWriter(writer)) {
            throwable.printStackTrace(printWriter);
        }
        return writer.toString();
    }
}
