/*
 * Turns a LocalDate into a Date using the New York zone when the user preference asks for New York
 * time filtering, and the one-argument LocalDateUtil conversion otherwise.
 */
package tasty.desktop.control.util;

import com.cylania.preference.ui.CommonAppsPreferences;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import tasty.common.util.LocalDateUtil;
import tasty.common.util.TimeZone;

public enum TimeZoneAwareUtil {
    $;

    public static final ZoneId NEW_YORK_ZONE_ID = TimeZone.NEW_YORK.getZoneId();

    public static Date calcTimeZoneAwareDate(LocalDate localDate, CommonAppsPreferences commonAppsPreferences) {
        return commonAppsPreferences.isDateTimeFilterInNewYorkTimeZone() ? LocalDateUtil.convertToDate(localDate, NEW_YORK_ZONE_ID) : LocalDateUtil.convertToDate(localDate);
    }

}
