/*
 * Converts text to numbers without throwing on bad input, and compares numbers given as text. It
 * also makes random ids and numbers, writes small integers as Chinese numerals or letters, and
 * wraps URL encoding and MD5 hashing. Every method is static, and the many one-line names pass
 * straight to a shared implementation, so changing that implementation changes all of its names.
 * The only shared state is the single Random used by randomNumber.
 */
package com.drabelia.mkbase.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

/**
 * Number parsing and comparison, ids, option labels and URL encoding.
 */
public final class NumberUtils {

    /**
     * Shared by every randomNumber call; java.util.Random may be used from several threads at
     * once.
     */
    private static final Random RANDOM = new Random();
    /**
     * Indexed by digit value, 0 to 9, in toChineseNumber.
     */
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private NumberUtils() {
    }

    // ---- parsing: bad text gives 0

    public static float parseFloat(String s) {
        try {
            // Surrounding spaces are trimmed. Blank text such as "  " trims to "", and the
            // resulting parse failure gives 0.
            return TextUtils.isEmpty(s) ? 0f : Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static int parseInt(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // Text that is not an int but parses as a float is truncated toward zero: "3.7" gives
            // 3 and "-3.7" gives -3. Out-of-range text such as "3000000000" is clamped by the
            // float-to-int cast to Integer.MAX_VALUE. Anything else ends as 0 through parseFloat.
            return (int) parseFloat(s);
        }
    }

    public static int toInt(String s) { return parseInt(s); }

    /** Compares two numbers given as text by value ("5" equals "5.0"); non-numbers by text. */
    public static boolean isEqual(String a, String b) {
        // Two nulls count as equal, and a single null differs from any text.
        if (a == null || b == null) return TextUtils.equals(a, b);
        try {
            // BigDecimal.compareTo ignores scale, unlike equals, so "5" and "5.00" match. If
            // either side fails to parse, the text is compared exactly, without trimming.
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) == 0;
        } catch (NumberFormatException e) {
            return a.equals(b);
        }
    }

    // ---- ids

    /** A random UUID without dashes. */
    public static String getUUID() {
        // The 36-character UUID text has four dashes, so the result is 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String uniqueId() { return getUUID(); }
    public static String generateId() { return getUUID(); }
    public static String randomId() { return getUUID(); }
    public static String nextId() { return getUUID(); }

    /** The current millis followed by four random digits. */
    public static String randomNumber() {
        // nextInt(9000) gives 0..8999, so the suffix is always 1000..9999 and four digits long.
        // For example, millis 1700000000000 with 4821 gives "17000000000004821". Two calls in the
        // same millisecond can repeat a value.
        return System.currentTimeMillis() + String.valueOf(1000 + RANDOM.nextInt(9000));
    }

    public static String random() { return randomNumber(); }
    public static String uniqueNumber() { return randomNumber(); }

    // ---- labels

    /** 1 → 一, 10 → 十, 12 → 十二, 20 → 二十, 105 → 一百零五. */
    public static String toChineseNumber(int n) {
        if (n < 0) return "负" + toChineseNumber(-n);
        if (n < 10) return DIGITS[n];
        if (n < 20) return "十" + (n % 10 == 0 ? "" : DIGITS[n % 10]);
        if (n < 100) return DIGITS[n / 10] + "十" + (n % 10 == 0 ? "" : DIGITS[n % 10]);
        if (n < 1000) {
            int rest = n % 100;
            // The part below a hundred reuses the two-digit rules. 105 becomes 零五, giving 一百零五.
            // For 110 and 115 an explicit 一 is put before 十 (一百一十, 一百一十五), because the teens
            // branch leaves it out. 120 gives 一百二十.
            String tail = rest == 0 ? "" : (rest < 10 ? "零" + DIGITS[rest] : (rest < 20 ? "一" : "") + toChineseNumber(rest));
            return DIGITS[n / 100] + "百" + tail;
        }
        // From 1000 up the number comes back in Arabic digits, for example "1234".
        return String.valueOf(n);
    }

    /** 0 → "A", 1 → "B" … */
    public static String num2Char(int index) {
        // Adds the index to the character code, so 25 gives "Z"; indexes outside 0..25 give other
        // characters.
        return String.valueOf((char) ('A' + index));
    }

    /** An option type given as text, as the number the option views take (0 when not a number). */
    public static int optionTypeToLabels(String optionType) { return parseInt(optionType); }
    public static int toOptionLabels(String optionType) { return parseInt(optionType); }
    public static int toOptionLabels(int optionType) { return optionType; }

    // ---- text

    public static String safeText(String s) { return s == null ? "" : s; }
    public static String nullToEmpty(String s) { return safeText(s); }
    public static String formatName(String s) { return safeText(s); }
    public static String formatDeviceId(String s) { return safeText(s); }
    /**
     * Unlike the other text helpers, this also trims surrounding spaces.
     */
    public static String formatUrl(String url) { return url == null ? "" : url.trim(); }

    public static String urlEncode(String s) {
        if (s == null) return "";
        try {
            // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String encode(String s) { return urlEncode(s); }
    public static String encodeParam(String s) { return urlEncode(s); }

    public static String urlDecode(String s) {
        if (s == null) return "";
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape such as a lone "%" throws IllegalArgumentException, so such text
            // is returned as given.
            return s;
        }
    }

    public static String decodeParam(String s) { return urlDecode(s); }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String encrypt(String s) {
        try {
            // A null input is hashed as empty text. Each digest byte becomes two hex digits,
            // giving 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(safeText(s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java platform must support MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
