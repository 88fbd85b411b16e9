package com.telvanex.analytics.ccda;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the analytics SDK's CCDA helpers (the SDK is not served): timestamps, URL query
 * strings and interruptible sleeps, done for real.
 */
public final class CcdaUtils {
    private CcdaUtils() { }

    public static String formatTimestamp(long timeMs) {
        return FormatUtils.formatTimestamp(timeMs);
    }

    /** "key=value" pairs joined by '&', URL-encoded, in key order; entries without a value are left out. */
    public static String toQueryString(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (entry.getValue() == null) continue;
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    /** False when the wait was interrupted, i.e. the calling monitor is being stopped. */
    public static boolean sleep(int ms) {
        return NetUtils.sleep(ms);
    }
}
