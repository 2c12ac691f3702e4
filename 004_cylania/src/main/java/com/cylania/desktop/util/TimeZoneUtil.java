/*
 * Shared time zone constant for New York, using its region ID.
 */
package com.cylania.desktop.util;

import java.time.ZoneId;

public final class TimeZoneUtil {
    private TimeZoneUtil() {
    }

    public static final ZoneId NEW_YORK = ZoneId.of("America/New_York");
}
