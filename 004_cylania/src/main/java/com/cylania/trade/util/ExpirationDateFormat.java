/*
 * Converts option expiration dates between text and Date in four layouts. Each enum constant
 * supplies a regex for three number groups, plus two reorderings between its own group order and
 * year, month, day. parse(String) matches the regex and hands the groups to parse(String, String,
 * String). That method reorders them, builds the calendar date and returns the end of the time
 * range TradeUtil.openCloseRangeForDate gives for that day. format goes the other way, reordering
 * year-of-century, month and day into six digits.
 */
package com.cylania.trade.util;

import com.cylania.util.DateHelper;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum ExpirationDateFormat {

    YYYYMMDD_DASHED(Pattern.compile("^([0-9]{4})-([0-9]{2})-([0-9]{2})$")) {
        @Override
        public Object[] toFormatOrder(int year, int month, int day) {
            return new Object[] { year, month, day };
        }

        @Override
        public String[] toParseOrder(String grp1, String grp2, String grp3) {
            return new String[] { grp1, grp2, grp3 };
        }
    },

    YYYYMMDD(Pattern.compile("^([0-9]{4})([0-9]{2})([0-9]{2})$")) {
        @Override
        public Object[] toFormatOrder(int year, int month, int day) {
            return new Object[] { year, month, day };
        }

        @Override
        public String[] toParseOrder(String grp1, String grp2, String grp3) {
            return new String[] { grp1, grp2, grp3 };
        }
    },

    YYMMDD(ExpirationDateFormatUtil.DEFAULT) {
        @Override
        public Object[] toFormatOrder(int year, int month, int day) {
            return new Object[] { year, month, day };
        }

        @Override
        public String[] toParseOrder(String grp1, String grp2, String grp3) {
            return new String[] { grp1, grp2, grp3 };
        }
    },

    MMDDYY(ExpirationDateFormatUtil.DEFAULT) {
        @Override
        public Object[] toFormatOrder(int year, int month, int day) {
            return new Object[] { month, day, year };
        }

        @Override
        public String[] toParseOrder(String grp1, String grp2, String grp3) {
            return new String[] { grp3, grp1, grp2 };
        }
    },

    ;

    private final Pattern pattern;

    private ExpirationDateFormat(Pattern pattern) {
        this.pattern = pattern;
    }

    /** For {@link String#format(String, Object...)}. */
    public abstract Object[] toFormatOrder(int year, int month, int day);

    /**
     * Maps the three captured groups, in this layout's order, to year, month, day; for MMDDYY the
     * groups "12", "15", "23" become {"23", "12", "15"}.
     */
    public abstract String[] toParseOrder(String grp1, String grp2, String grp3);

    public Date parse(String dateStr) {
        Matcher matcher = pattern.matcher(dateStr);
        // A text that doesn't match this layout yields null rather than an exception.
        if (!matcher.find()) {
            return null;
        }

        final String grp1, grp2, grp3;
        grp1 = matcher.group(1);
        grp2 = matcher.group(2);
        grp3 = matcher.group(3);

        return parse(grp1, grp2, grp3);
    }

    public Date parse(String grp1, String grp2, String grp3) {
        final String[] yyyyMMdd = toParseOrder(grp1, grp2, grp3);
        final String yearStr = yyyyMMdd[0];
        final String monthStr = yyyyMMdd[1];
        final String dayStr = yyyyMMdd[2];

        DateHelper dateHelper = new DateHelper();

        // The three-argument parse takes its groups unchecked, so non-digit text fails here with
        // NumberFormatException.
        int year = Integer.parseInt(yearStr);
        int month = Integer.parseInt(monthStr);
        int day = Integer.parseInt(dayStr);

        dateHelper.clear();

        // A year above 99, such as 2023, is set as is, while a two-digit one such as 23 goes
        // through setYearOfCentury instead.
        if (year > 99) {
            dateHelper.setYear(year);
        } else {
            dateHelper.setYearOfCentury(year);
        }
        dateHelper.setMonth(month).setDate(day);

        // The returned Date is not the start of the day but the end of the range found for that
        // calendar day.
        com.cylania.trade.util.TradeUtil.TimeRange timeRange = com.cylania.trade.util.TradeUtil.openCloseRangeForDate(dateHelper.toDate());
        return timeRange.getEnd();
    }

    public String format(Date date) {
        DateHelper dateHelper = new DateHelper(date);
        final int year = dateHelper.getYearOfCentury();
        final int month = dateHelper.getMonth();
        final int day = dateHelper.getDate();
        final Object[] args = toFormatOrder(year, month, day);
        // Every layout writes each value as at least two zero-padded digits with no separators;
        // with year-of-century 23, month 12 and day 15, MMDDYY gives "121523" and YYMMDD gives
        // "231215".
        return String.format("%02d%02d%02d", args);
    }
}
