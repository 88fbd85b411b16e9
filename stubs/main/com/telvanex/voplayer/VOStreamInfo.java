/*
 * Fetches a manifest once and parses it in the constructor, line by line for HLS or with regular
 * expressions for DASH, filling the alternates and track lists; unparsable numbers count as 0.
 */
package com.telvanex.voplayer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the player SDK stand-ins (not an SDK class): reads a stream's manifest, HLS or DASH, for
 * what the stand-in VOPlayer and VODownloader report: the duration (0 for a live or unknown
 * stream), the video alternates, the audio and the subtitle tracks.
 */
public final class VOStreamInfo {
    /** The manifest as read. */
    public final String text;
    /** Milliseconds; 0 for a live stream or when the manifest states none. */
    public final int durationMs;
    /** {bitrate, width, height} per video alternate. */
    public final List<int[]> alternates = new ArrayList<>();
    /** {language, codec} per audio track. */
    final List<String[]> audioTracks = new ArrayList<>();
    /** {language, type (0 text, 1 TTML), name} per subtitle track. */
    final List<String[]> subtitleTracks = new ArrayList<>();

    /**
     * GETs the manifest. A refused request (HTTP 4xx/5xx) throws FileNotFoundException, a bad URL
     * MalformedURLException, any other failure IOException.
     */
    public static VOStreamInfo read(String url, String userAgent, int timeoutMs) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
        if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() >= 400) {
            throw new FileNotFoundException(url + ": HTTP " + ((HttpURLConnection) connection).getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return new VOStreamInfo(bytes.toString("UTF-8"));
        }
    }

    VOStreamInfo(String text) {
        this.text = text;
        this.durationMs = text.contains("#EXTM3U") ? readHls() : text.contains("<MPD") ? readDash() : 0;
    }

    private int readHls() {
        double seconds = 0;
        boolean ended = false;
        for (String line : text.split("\\r?\\n")) {
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                String[] size = hlsAttribute(line, "RESOLUTION", "0x0").split("x");
                alternates.add(new int[]{parseInt(hlsAttribute(line, "BANDWIDTH", "0")), parseInt(size[0]),
                        parseInt(size.length > 1 ? size[1] : "0")});
            } else if (line.startsWith("#EXT-X-MEDIA:") && line.contains("TYPE=AUDIO")) {
                audioTracks.add(new String[]{hlsAttribute(line, "LANGUAGE", ""), hlsAttribute(line, "CODECS", "")});
            } else if (line.startsWith("#EXT-X-MEDIA:") && line.contains("TYPE=SUBTITLES")) {
                subtitleTracks.add(new String[]{hlsAttribute(line, "LANGUAGE", ""), "0", hlsAttribute(line, "NAME", "")});
            } else if (line.startsWith("#EXTINF:")) {
                seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            }
        }
        // A playlist without #EXT-X-ENDLIST is taken as live, so its duration is 0; three
        // #EXTINF:6.0 segments with ENDLIST give 18000.
        return ended ? (int) Math.round(seconds * 1000) : 0;
    }

    private int readDash() {
        Matcher sets = Pattern.compile("<AdaptationSet([^>]*?)(/>|>(.*?)</AdaptationSet>)", Pattern.DOTALL).matcher(text);
        while (sets.find()) {
            String set = sets.group(1);
            Matcher representations = Pattern.compile("<Representation([^>]*)>").matcher(sets.group(3) == null ? "" : sets.group(3));
            String first = representations.find() ? representations.group(1) : "";
            // The content type and mime type are joined so that either can mark the set as audio,
            // text or video; a set matching none is skipped.
            String kind = xmlAttribute(set, "contentType", "") + xmlAttribute(set, "mimeType", xmlAttribute(first, "mimeType", ""));
            String codecs = xmlAttribute(set, "codecs", xmlAttribute(first, "codecs", ""));
            if (kind.contains("audio")) {
                audioTracks.add(new String[]{xmlAttribute(set, "lang", ""), codecs});
            } else if (kind.contains("text")) {
                String language = xmlAttribute(set, "lang", "");
                subtitleTracks.add(new String[]{language, kind.contains("ttml") ? "1" : "0", xmlAttribute(set, "label", language)});
            } else if (kind.contains("video")) {
                for (representations.reset(); representations.find(); ) {
                    String representation = representations.group(1);
                    alternates.add(new int[]{parseInt(xmlAttribute(representation, "bandwidth", "0")),
                            parseInt(xmlAttribute(representation, "width", "0")), parseInt(xmlAttribute(representation, "height", "0"))});
                }
            }
        }
        Matcher duration = Pattern.compile("mediaPresentationDuration=\"PT(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?\"").matcher(text);
        // A dynamic MPD, or one with no mediaPresentationDuration, gives 0; PT1H2M3.5S gives 3600
        // + 120 + 3.5 = 3723.5 s, so 3723500 ms.
        if (text.matches("(?s).*<MPD[^>]*type=\"dynamic\".*") || !duration.find()) return 0;
        double seconds = parseInt(duration.group(1)) * 3600 + parseInt(duration.group(2)) * 60
                + (duration.group(3) == null ? 0 : Double.parseDouble(duration.group(3)));
        return (int) Math.round(seconds * 1000);
    }

    private static String hlsAttribute(String line, String name, String fallback) {
        Matcher m = Pattern.compile("[:,]" + name + "=(\"([^\"]*)\"|[^,]*)").matcher(line);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : fallback;
    }

    private static String xmlAttribute(String tag, String name, String fallback) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : fallback;
    }

    private static int parseInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
