/*
 * Formats a duration as whole minutes and zero-padded seconds. Null gives null, and unknown and
 * indefinite durations get fixed text.
 */
package com.cylania.javafx.util;

import java.util.concurrent.TimeUnit;

import javafx.util.Duration;

public final class DurationUtil {
    private DurationUtil() {
    }

    public static String format(Duration duration) {
        if (null == duration) {
            return null;
        }

        if (duration.isUnknown()) {
            return "Unknown";
        }

        if (duration.isIndefinite()) {
            return "--";
        }

        final long minutes = (long) duration.toMinutes();
        // Both parts are truncated; for example, 125.9 s gives 2 minutes and 125 - 120 = 5
        // seconds, shown as 2:05.
        final long seconds = (long) duration.toSeconds() - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%d:%02d", minutes, seconds);
    }
}
