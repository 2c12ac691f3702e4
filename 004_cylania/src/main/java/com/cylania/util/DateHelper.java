/*
 * Mutable date arithmetic over a java.util.Calendar: every setter and adder changes this instance
 * and returns it for chaining, so a shared instance must be cloned before it is changed. Fields
 * are read and set in the calendar's time zone, which starts as DEFAULT_TIME_ZONE; useTimeZone
 * swaps the zone but keeps the instant. The trading-hour constants feed setToStartOfTradingTime
 * and setToEndOfTradingTime, which set the time of the current day.
 */
package com.cylania.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A mutable, chainable wrapper around a {@link Calendar} in the market's time zone
 * ({@link #DEFAULT_TIME_ZONE}). Months are 1 to 12; days of the week are the {@link Calendar}
 * constants.
 */
public class DateHelper implements Cloneable {

    public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getTimeZone("America/New_York");
    /**
     * Both constants name the same zone, so useEasternTimeZone on a new instance leaves the fields
     * as they are.
     */
    public static final TimeZone EASTERN_TIME_ZONE = TimeZone.getTimeZone("America/New_York");

    /**
     * The trading day runs from 9:30 to 16:00 on the wall clock of the calendar's zone.
     */
    public static final int TRADING_START_HOUR = 9;
    public static final int TRADING_START_MINUTE = 30;
    public static final int TRADING_END_HOUR = 16;
    public static final int TRADING_END_MINUTE = 0;

    /**
     * Not final, because clone() replaces it with a copy.
     */
    private Calendar calendar;

    /**
     * The current time.
     */
    public DateHelper() {
        this(new Date());
    }

    public DateHelper(Date date) {
        calendar = Calendar.getInstance(DEFAULT_TIME_ZONE);
        calendar.setTime(date);
    }

    public static DateHelper now() {
        return new DateHelper();
    }

    public static DateHelper withDate(Date date) {
        return new DateHelper(date);
    }

    /**
     * Keeps the instant and reads the fields in Eastern time from now on.
     */
    public DateHelper useEasternTimeZone() {
        return useTimeZone(EASTERN_TIME_ZONE);
    }

    public DateHelper useTimeZone(TimeZone timeZone) {
        // Reading the millis first makes any pending field changes resolve in the old zone;
        // setting them back after the swap recomputes the fields in the new zone. For example,
        // 10:00 in New York in winter reads as 15:00 after switching to UTC.
        long time = calendar.getTimeInMillis();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(time);
        return this;
    }

    public Date toDate() {
        return calendar.getTime();
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    @Override
    public DateHelper clone() {
        try {
            DateHelper copy = (DateHelper) super.clone();
            // Without this deep copy, the original and the clone would share one Calendar, and
            // each change would show in both.
            copy.calendar = (Calendar) calendar.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * Unsets every field, so the date becomes the epoch until fields are set.
     */
    public DateHelper clear() {
        // After clear(), the date reads as the epoch (1970-01-01 00:00, read in the calendar's
        // zone) until fields are set.
        calendar.clear();
        return this;
    }

    /**
     * Midnight of the same day.
     */
    public DateHelper clearTime() {
        // Only the time fields change; the day stays the same day in the calendar's zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return this;
    }

    public DateHelper setToStartOfTradingTime() {
        return setTime(TRADING_START_HOUR, TRADING_START_MINUTE);
    }

    public DateHelper setToEndOfTradingTime() {
        return setTime(TRADING_END_HOUR, TRADING_END_MINUTE);
    }

    /**
     * Seconds and milliseconds are zeroed, so two helpers set to the same trading time compare
     * equal to the millisecond.
     */
    private DateHelper setTime(int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return this;
    }

    public DateHelper addYear(int years) {
        calendar.add(Calendar.YEAR, years);
        return this;
    }

    public DateHelper addMonth(int months) {
        // Calendar.add moves larger fields as needed and pins the day to the end of a shorter
        // month: January 31 plus one month gives the last day of February.
        calendar.add(Calendar.MONTH, months);
        return this;
    }

    public DateHelper addDay(int days) {
        // Adding days keeps the wall-clock time across a daylight saving change; addHour(24) would
        // move it by an hour on such a day.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return this;
    }

    public DateHelper addHour(int hours) {
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return this;
    }

    public DateHelper addMinute(int minutes) {
        calendar.add(Calendar.MINUTE, minutes);
        return this;
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public DateHelper setYear(int year) {
        calendar.set(Calendar.YEAR, year);
        return this;
    }

    /**
     * The last two digits of the year: 2026 gives 26.
     */
    public int getYearOfCentury() {
        // Example: a year of 1999 gives 99.
        return getYear() % 100;
    }

    /**
     * Sets a year of this century: 26 gives 2026.
     */
    public DateHelper setYearOfCentury(int yearOfCentury) {
        // No century rollover: 99 gives 2099, not 1999.
        return setYear(2000 + yearOfCentury);
    }

    /**
     * 1 for January to 12 for December.
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public DateHelper setMonth(int month) {
        // Calendar months run from 0, so 1 (January) is stored as 0.
        calendar.set(Calendar.MONTH, month - 1);
        return this;
    }

    /**
     * The day of the month, from 1.
     */
    public int getDate() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public DateHelper setDate(int dayOfMonth) {
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return this;
    }

    public DateHelper setYearMonthDay(int year, int month, int dayOfMonth) {
        // Only year, month and day are set; the time fields keep their values.
        calendar.set(year, month - 1, dayOfMonth);
        return this;
    }

    public DateHelper setHour(int hourOfDay) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        return this;
    }

    public DateHelper setMinute(int minute) {
        calendar.set(Calendar.MINUTE, minute);
        return this;
    }

    public DateHelper setSecond(int second) {
        calendar.set(Calendar.SECOND, second);
        return this;
    }

    public DateHelper setMillisecond(int millisecond) {
        calendar.set(Calendar.MILLISECOND, millisecond);
        return this;
    }

    /**
     * {@link Calendar#SUNDAY} to {@link Calendar#SATURDAY}.
     */
    public int getDayOfWeek() {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public DateHelper setDayOfWeek(int dayOfWeek) {
        // Moves within the current week, and which week that is depends on the calendar's first
        // day of the week.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return this;
    }

    /**
     * Which occurrence of its weekday in the month the date is: the third Friday gives 3.
     */
    public int getDayOfWeekInMonth() {
        return calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
    }

    /**
     * Moves to the given occurrence of the current weekday in the month; -1 is the last one.
     */
    public DateHelper setDayOfWeekInMonth(int dayOfWeekInMonth) {
        // Used after setDayOfWeek, the two together pick a weekday in the month: FRIDAY, then 3,
        // gives the third Friday.
        calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, dayOfWeekInMonth);
        return this;
    }

    public boolean isWeekend() {
        int dayOfWeek = getDayOfWeek();
        return Calendar.SATURDAY == dayOfWeek || Calendar.SUNDAY == dayOfWeek;
    }

    public boolean isWeekday() {
        return !isWeekend();
    }

    public boolean isSameYearMonthDay(Date date) {
        if (null == date)
            return false;
        // The other date is read in this helper's zone, so both days are compared on the same wall
        // calendar.
        DateHelper other = new DateHelper(date).useTimeZone(calendar.getTimeZone());
        return getYear() == other.getYear() && getMonth() == other.getMonth() && getDate() == other.getDate();
    }

    public boolean isBefore(Date date) {
        // A null date throws a NullPointerException here, unlike isSameYearMonthDay, which returns
        // false.
        return getTimeInMillis() < date.getTime();
    }

    public boolean isAfter(Date date) {
        return getTimeInMillis() > date.getTime();
    }

    /**
     * From start, included, to end, excluded.
     */
    public boolean isBetween(Date start, Date end) {
        // Example: a time equal to start gives true, while a time equal to end gives false.
        return !isBefore(start) && isBefore(end);
    }

    @Override
    public String toString() {
        // Date.toString prints in the JVM's default zone, which need not be the calendar's zone.
        return "DateHelper[" + toDate() + "]";
    }
}
