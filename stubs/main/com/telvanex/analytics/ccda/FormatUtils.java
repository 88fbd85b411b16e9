package com.telvanex.analytics.ccda;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the analytics SDK's formatting helpers (the SDK is not served): timestamps and IP
 * addresses, formatted for real.
 */
public final class FormatUtils {
    private FormatUtils() { }

    /** UTC, ISO 8601 with milliseconds, e.g. "2024-05-01T10:00:00.000Z"; a negative time means now. */
    public static String formatTimestamp(long timeMs) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMs < 0 ? System.currentTimeMillis() : timeMs));
    }

    /** The bytes of an IPv4 or IPv6 literal, or null for anything else (no name lookup). */
    public static byte[] parseIpAddress(String text) {
        if (text == null) return null;
        try {
            if (text.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
                byte[] bytes = new byte[4];
                String[] parts = text.split("\\.");
                for (int i = 0; i < 4; i++) {
                    int part = Integer.parseInt(parts[i]);
                    if (part > 255) return null;
                    bytes[i] = (byte) part;
                }
                return bytes;
            }
            return text.matches("[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*") ? InetAddress.getByName(text).getAddress() : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /** The text form of 4 or 16 address bytes; the fallback when there are none. */
    public static String formatIpAddress(byte[] address, String fallback) {
        if (address == null) return fallback;
        try {
            return InetAddress.getByAddress(address).getHostAddress();
        } catch (UnknownHostException e) {
            return fallback;
        }
    }

    /** Android's int form of an IPv4 address holds the first byte lowest: 0x0100A8C0 is 192.168.0.1. */
    public static String intToIpAddress(int address) {
        return (address & 0xff) + "." + ((address >> 8) & 0xff) + "." + ((address >> 16) & 0xff) + "." + ((address >>> 24) & 0xff);
    }
}
