/*
 * Converts epoch millis, Dates and date text into one another, and formats durations as minutes
 * and seconds. Each conversion goes through one of a few core methods: millis2String, date2String,
 * string2String, string2Date, string2Millis, formatMinutes or formatSeconds. The many other names
 * pass to one of these, chosen by argument types. Patterns use the China locale and the device's
 * default time zone, and nothing is shared between calls.
 */
package com.drabelia.mkbase.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. Text times use "yyyy-MM-dd HH:mm:ss" unless a pattern is given;
 * numbers are epoch milliseconds. Unparseable text gives null (a Date) or -1 (millis).
 */
public final class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /**
     * SimpleDateFormat is not thread-safe, so each call builds its own instance instead of sharing
     * one.
     */
    private static SimpleDateFormat fmt(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    // ---- millis / Date -> text

    public static String millis2String(long millis, String pattern) {
        // Formats in the device's default time zone, so millis 0 shows the epoch in local time.
        return fmt(pattern).format(new Date(millis));
    }

    public static String millis2String(long millis) { return millis2String(millis, DEFAULT_PATTERN); }
    public static String millisToString(long millis) { return millis2String(millis); }
    public static String formatTime(long millis) { return millis2String(millis); }
    public static String formatTime(long millis, String pattern) { return millis2String(millis, pattern); }
    public static String formatMillis(long millis, String pattern) { return millis2String(millis, pattern); }
    public static String formatTimestamp(long millis, String pattern) { return millis2String(millis, pattern); }
    public static String format(long millis, String pattern) { return millis2String(millis, pattern); }
    public static String formatDate(long millis) { return millis2String(millis); }
    public static String formatDate(long millis, String pattern) { return millis2String(millis, pattern); }

    public static String date2String(Date date, String pattern) {
        return date == null ? "" : fmt(pattern).format(date);
    }

    public static String formatDate(Date date, String pattern) { return date2String(date, pattern); }

    /**
     * A time given as text, either epoch millis or "yyyy-MM-dd HH:mm:ss", shown in the pattern.
     * Text that is neither is returned unchanged.
     */
    public static String string2String(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return "";
        // Text of digits only is read as millis; anything else is parsed with the default pattern.
        // For example, "60000" is formatted as one minute after the epoch, while "abc" gives -1
        // and comes back unchanged. A time before the epoch also gives negative millis, so it too
        // comes back unchanged.
        long millis = TextUtils.isDigitsOnly(time) ? Long.parseLong(time) : string2Millis(time);
        return millis < 0 ? time : millis2String(millis, pattern);
    }

    public static String formatTime(String time) { return string2String(time, DEFAULT_PATTERN); }
    public static String formatTime(String time, String pattern) { return string2String(time, pattern); }
    public static String formatMillis(String time, String pattern) { return string2String(time, pattern); }
    public static String formatTimestamp(String time, String pattern) { return string2String(time, pattern); }
    /**
     * The overload is chosen by argument type. With text, the time may be millis digits or
     * default-pattern text, unlike millis2String(long, String).
     */
    public static String millis2String(String time, String pattern) { return string2String(time, pattern); }
    public static String format(String time, String pattern) { return string2String(time, pattern); }
    public static String formatDate(String time, String pattern) { return string2String(time, pattern); }

    // ---- now

    public static long nowMillis() { return System.currentTimeMillis(); }
    public static long getNowMills() { return nowMillis(); }
    public static Date nowDate() { return new Date(); }
    public static Date now() { return nowDate(); }

    public static String getNowString() { return getNowString(DEFAULT_PATTERN); }
    public static String getNowString(String pattern) { return millis2String(nowMillis(), pattern); }
    public static String nowString() { return getNowString(); }
    public static String getNowTime() { return getNowString(); }
    public static String getCurrentTime() { return getNowString(); }
    public static String formatNow(String pattern) { return getNowString(pattern); }
    public static String getNowDate(String pattern) { return getNowString(pattern); }
    public static String getCurrentTimeYMD(String pattern) { return getNowString(pattern); }
    /** With one text argument the argument is the pattern and the time is now. */
    public static String format(String pattern) { return getNowString(pattern); }
    /**
     * As with format(String), the single text argument is a pattern and the time is now, whereas
     * formatTime(String) reads its argument as a time.
     */
    public static String formatDate(String pattern) { return getNowString(pattern); }

    // ---- text -> Date / millis

    public static Date string2Date(String time, String pattern) {
        return string2Date(time, fmt(pattern));
    }

    public static Date string2Date(String time, DateFormat format) {
        // Null or empty text gives null without parsing.
        if (TextUtils.isEmpty(time)) return null;
        try {
            // A SimpleDateFormat is lenient by default, so an out-of-range field rolls over; month
            // 13 becomes January of the next year. parse(String) reads only a matching prefix and
            // ignores anything after it.
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String time, String pattern) { return string2Date(time, pattern); }
    public static Date parse(String time, String pattern) { return string2Date(time, pattern); }

    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        // -1 marks a failure, so a parsed time exactly 1 ms before the epoch reads the same as a
        // failure.
        return date == null ? -1 : date.getTime();
    }

    public static long string2Millis(String time, String pattern) { return string2Millis(time, fmt(pattern)); }
    public static long string2Millis(String time) { return string2Millis(time, DEFAULT_PATTERN); }
    public static long toMillis(String time) { return string2Millis(time); }
    public static long parseTime(String time) { return string2Millis(time); }
    public static long parseTime(String time, DateFormat format) { return string2Millis(time, format); }
    public static long parseDate(String time, DateFormat format) { return string2Millis(time, format); }

    // ---- durations (milliseconds in, two-digit fields out)

    public static String formatMinutes(long millis) {
        // Whole minutes are not capped at 59. 3725000 ms is 62 min 5 s and gives "62". Negative
        // input counts as 0, and %02d pads to at least two digits without limiting to two.
        return String.format(Locale.ROOT, "%02d", Math.max(0, millis) / 60000);
    }

    public static String formatSeconds(long millis) {
        // Gives the seconds within the minute: 3725000 ms is 3725 s, and 3725 % 60 = 5, giving
        // "05".
        return String.format(Locale.ROOT, "%02d", Math.max(0, millis) / 1000 % 60);
    }

    public static String minutes(long millis) { return formatMinutes(millis); }
    public static String seconds(long millis) { return formatSeconds(millis); }
    public static String getMinutes(long millis) { return formatMinutes(millis); }
    public static String getSeconds(long millis) { return formatSeconds(millis); }

    /** "mm:ss". */
    public static String formatDuration(long millis) {
        // So 3725000 gives "62:05", and any negative value gives "00:00".
        return formatMinutes(millis) + ":" + formatSeconds(millis);
    }

    /** "mm:ss" of a whole number of seconds (the recorders count seconds). */
    public static String formatDuration(int seconds) {
        // Multiplying by 1000L makes the product a long, so large second counts do not overflow an
        // int; 125 gives "02:05".
        return formatDuration(seconds * 1000L);
    }

    public static String formatCountdown(long millis) { return formatDuration(millis); }
}
