/*
 * Fixed zone ids, resolved once when the enum loads, with a conversion to java.util.TimeZone.
 */
package tasty.common.util;

import java.time.ZoneId;

/**
 * The time zones the program works in.
 */
public enum TimeZone {
    NEW_YORK("America/New_York"),
    CHICAGO("America/Chicago"),
    UTC("UTC");

    private final ZoneId zoneId;

    TimeZone(String id) {
        this.zoneId = ZoneId.of(id);
    }

    public ZoneId getZoneId() {
        return zoneId;
    }

    /**
     * The fully qualified name avoids a clash with this enum's own name.
     */
    public java.util.TimeZone toTimeZone() {
        return java.util.TimeZone.getTimeZone(zoneId);
    }
}
