package com.drabelia.mkbase.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Url helpers.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** Percent-encodes what a url may not carry as is (spaces, non-ASCII), keeping its separators and escapes. */
    public static String normalize(String url) {
        if (TextUtils.isEmpty(url)) return url;
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%~-._");
    }
}
