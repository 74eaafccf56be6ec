/*
 * Converts date strings between patterns and between UTC and the device zone, and turns millis and
 * dates into each other. The string-to-string conversions all go through convert, which parses
 * with the input zone and formats with the output zone, and they return "-" instead of throwing.
 * Each formatter comes new from format with Locale.ENGLISH. The public UTC helpers only choose
 * which side of convert is UTC.
 */
package com.gardavik.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private DateUtils() {
    }

    /**
     * A new formatter on every call means no SimpleDateFormat state is shared between threads;
     * Locale.ENGLISH keeps month names the same whatever the device language.
     */
    private static SimpleDateFormat format(String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format;
    }

    private static String convert(String date, String inFormat, TimeZone inZone,
                                  String outFormat, TimeZone outZone) {
        try {
            Date parsed = format(inFormat, inZone).parse(date);
            return format(outFormat, outZone).format(parsed);
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * Re-formats a local date; "-" when it cannot be parsed.
     */
    public static String getFormattedDate(String date, String inFormat, String outFormat) {
        return convert(date, inFormat, TimeZone.getDefault(), outFormat, TimeZone.getDefault());
    }

    /**
     * Reads a UTC date and writes it in local time.
     */
    public static String uTCToLocal(String inFormat, String outFormat, String date) {
        return convert(date, inFormat, UTC, outFormat, TimeZone.getDefault());
    }

    /**
     * Reads a local date and writes it in UTC.
     */
    public static String localToUTCNew(String inFormat, String outFormat, String date) {
        return convert(date, inFormat, TimeZone.getDefault(), outFormat, UTC);
    }

    /**
     * The same pattern is used on both sides, so only the zone shifts: with the device at
     * UTC+05:30, "10:00" in pattern "HH:mm" becomes "04:30".
     */
    public static String localToUTC(String format, String date) {
        return localToUTCNew(format, format, date);
    }

    /**
     * Reads a time the server sent in UTC and writes it in local time.
     */
    public static String getUTCTime(String date, String inFormat, String outFormat) {
        return uTCToLocal(inFormat, outFormat, date);
    }

    public static String getDateFromMilli(long millis, String format) {
        return format(format, TimeZone.getDefault()).format(new Date(millis));
    }

    /**
     * 0 when the date cannot be parsed.
     */
    public static long getMilliFromDate(String date, String format) {
        try {
            return format(format, TimeZone.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * "Today", "Yesterday" or the date as "dd MMM, yyyy".
     */
    public static String formatToYesterdayOrToday(String date, String format) {
        try {
            Date parsed = format(format, TimeZone.getDefault()).parse(date);
            Calendar day = Calendar.getInstance();
            day.setTime(parsed);
            // First compares against today in the device zone, then moves today back one day for
            // the Yesterday test; Calendar.add carries the year, so 31 December still matches on 1
            // January.
            Calendar today = Calendar.getInstance();
            if (sameDay(day, today)) {
                return "Today";
            }
            today.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(day, today)) {
                return "Yesterday";
            }
            return format("dd MMM, yyyy", TimeZone.getDefault()).format(parsed);
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * Equal year and day of year means the same calendar day; both Calendars use the default zone,
     * so days end at local midnight.
     */
    private static boolean sameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
