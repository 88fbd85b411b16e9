package com.telvanex.drm.impl;

import com.telvanex.exceptions.VOStatusCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the player SDK's native PlayReady engine (the SDK and its native library are not
 * served), in plain Java: local personalization needs the copied provisioning file, a URL
 * initiator is fetched from its server (a refusal fills the user message with the answer and its
 * redirect), a file initiator must be a readable non-empty file, and each challenge gets a new id.
 */
final class JniDrmManager {
    private static final AtomicInteger challengeIds = new AtomicInteger();

    private JniDrmManager() { }

    static VOStatusCode PerformLocalPersonalization(String dir) {
        File provisioning = new File(dir, "provisioning.dat");
        return provisioning.length() > 0 ? VOStatusCode.SUCCESS : VOStatusCode.ERROR_FILE_ACCESS;
    }

    static VOStatusCode ExecuteInitiatorUrl(String url, String cookies, JniDrmUserMessage message) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (cookies != null) connection.setRequestProperty("Cookie", cookies);
            int code = connection.getResponseCode();
            if (code / 100 == 2) return VOStatusCode.SUCCESS;
            InputStream error = connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (error != null) {
                try (InputStream in = error) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
            }
            message.set(body.toString("UTF-8"), null, connection.getHeaderField("Location"));
            return VOStatusCode.ERROR_GENERAL_FAILURE;
        } catch (IOException | ClassCastException e) {
            return VOStatusCode.ERROR_GENERAL_FAILURE;
        }
    }

    static VOStatusCode ExecuteInitiatorFile(String path, String cookies, JniDrmUserMessage message) {
        File initiator = new File(path);
        return initiator.canRead() && initiator.length() > 0 ? VOStatusCode.SUCCESS : VOStatusCode.ERROR_FILE_ACCESS;
    }

    static Map.Entry<VOStatusCode, Integer> GenerateChallengeFromInitiator(DrmAgent.EDrmType drmType, String initiatorData) {
        if (initiatorData == null || initiatorData.isEmpty()) {
            return new AbstractMap.SimpleEntry<>(VOStatusCode.ERROR_BAD_ARGUMENTS, null);
        }
        return new AbstractMap.SimpleEntry<>(VOStatusCode.SUCCESS, challengeIds.incrementAndGet());
    }
}
