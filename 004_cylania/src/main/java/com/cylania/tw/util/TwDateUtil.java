/*
 * Converts source date strings into Date values. ISO date-times are handed to DateTimeUtil. Plain
 * yyyy-MM-dd dates are parsed in DateHelper's default time zone and then moved to the end of
 * trading time on that day. Both parsers return null for input that StringUtil.isPresent rejects.
 */
package com.cylania.tw.util;

import com.cylania.util.DateHelper;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TwDateUtil {
    private TwDateUtil() {
    }

    public static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");

    public static Date toLocalDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setTimeZone(NEW_YORK);
        return cal.getTime();
    }

    public static Date parseIsoDateTime(String isoDateTime) {
        if (StringUtil.isPresent(isoDateTime)) {
            return DateTimeUtil.parseDateTime(isoDateTime);
        } else {
            return null;
        }
    }

    /**
     * SimpleDateFormat keeps mutable state while parsing, so each thread gets its own instance.
     */
    private static final ThreadLocal<DateFormat> dateFormatter = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateFormat.setTimeZone(DateHelper.DEFAULT_TIME_ZONE);
            return dateFormat;
        }
    };

    public static Date parseDate(String strDate) {
        if (StringUtil.isPresent(strDate)) {
            try {
                Date date = dateFormatter.get().parse(strDate);
                DateHelper dateHelper = new DateHelper(date);
                // A bare date parses to midnight; shifting it to the end of trading time makes the
                // result stand for the close of that day.
                dateHelper.setToEndOfTradingTime();
                return dateHelper.toDate();
            } catch (ParseException e) {
                // A malformed date string is rethrown unchecked, so callers see a failure rather
                // than null.
                throw new RuntimeException(e);
            }
        } else {
            return null;
        }
    }
}
