package com.telvanex.analytics.ccda;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the analytics SDK's network helpers (the SDK is not served): HTTP probes made for
 * real with HttpURLConnection, random waits and interruptible sleeps.
 */
public final class NetUtils {
    private static final Random random = new Random();

    private NetUtils() { }

    /** Status code and reason of one request; code -1 when no answer came. */
    public static class HttpResult {
        public int code = -1;
        public String description = "no request made";
        /** The answer's body, read by Ccda. */
        String body = null;
    }

    /**
     * One request; a URL without a scheme is taken as http. With followRedirects false a 3xx answer
     * is returned as it is.
     */
    public static HttpResult httpRequest(String url, String method, Map<String, String> headers, String body,
                                         int timeoutMs, boolean followRedirects) {
        HttpResult result = new HttpResult();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.contains("://") ? url : "http://" + url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setInstanceFollowRedirects(followRedirects);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            result.code = connection.getResponseCode();
            result.description = connection.getResponseMessage();
            InputStream in = result.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                    result.body = bytes.toString("UTF-8");
                }
            }
        } catch (IOException | RuntimeException e) {
            result.description = e.getClass().getSimpleName() + ": " + e.getMessage();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return result;
    }

    /** A whole number from min to max, both included. */
    public static int randomBetween(int min, int max) {
        return max <= min ? min : min + random.nextInt(max - min + 1);
    }

    /** False when the wait was interrupted, i.e. the calling monitor is being stopped. */
    public static boolean sleep(int ms) {
        try {
            Thread.sleep(Math.max(ms, 0));
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
