package com.drabelia.mkbase.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular-expression helpers.
 */
public final class RegexUtils {

    private static final String MOBILE = "^1\\d{10}$";

    private RegexUtils() {
    }

    /** Every match of the pattern in the input, in order. */
    public static List<String> getMatches(String regex, CharSequence input) {
        List<String> matches = new ArrayList<>();
        if (regex == null || input == null) return matches;
        Matcher m = Pattern.compile(regex).matcher(input);
        while (m.find()) matches.add(m.group());
        return matches;
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobile(CharSequence input) {
        return input != null && Pattern.matches(MOBILE, input);
    }
}
