/*
 * Maps a time zone id to a coarse region using ordered prefix and exact-match tests; the first
 * test that matches decides.
 */
package com.cylania.desktop.login;

/**
 * Guesses the customer's region from the computer's time zone, for content that differs by
 * region.
 */
public final class LocationDetector {

    /**
     * OTHER covers a null id and every id that no test recognises.
     */
    public enum Location {
        US,
        UK,
        EUROPE,
        AUSTRALIA,
        ASIA,
        OTHER
    }

    private LocationDetector() {
    }

    /**
     * From a time zone id such as "America/Chicago" or "Europe/London".
     */
    public static Location detectLocation(String timeZoneId) {
        // A null id returns OTHER instead of throwing.
        if (null == timeZoneId) {
            return Location.OTHER;
        }
        if (timeZoneId.startsWith("America/") || timeZoneId.startsWith("US/") || timeZoneId.startsWith("Pacific/Honolulu")) {
            return Location.US;
        }
        // The UK checks must come before the general Europe prefix. "Europe/London" gives UK,
        // while "Europe/Paris" falls through to EUROPE.
        if (timeZoneId.equals("Europe/London") || timeZoneId.equals("Europe/Belfast") || timeZoneId.equals("GB")) {
            return Location.UK;
        }
        if (timeZoneId.startsWith("Europe/")) {
            return Location.EUROPE;
        }
        if (timeZoneId.startsWith("Australia/")) {
            return Location.AUSTRALIA;
        }
        if (timeZoneId.startsWith("Asia/")) {
            return Location.ASIA;
        }
        // For example, "Africa/Cairo" or "UTC" reaches this line.
        return Location.OTHER;
    }
}
