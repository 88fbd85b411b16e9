package com.telvanex.analytics.ccda;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the analytics SDK's CCDA channel library (the SDK is not served), over plain HTTP.
 * open(service, url, listener) starts one worker thread per channel: it GETs the configuration
 * from url and hands the body to the listener as a "config" event (a "failure" event when the
 * server doesn't answer 2xx), then POSTs each pushed event, in order, as JSON to the same server
 * path with "?title=<title>", reporting "sent" or "failure" for each. close() ends the channel
 * once the queued events are out, with an "exit" event. Log lines go to the LogListener as
 * (channel handle, level 1 error / 3 info / 4 debug, no file, 0, text).
 */
public class Ccda {
    private static final int OK = 0, BAD_ARGUMENTS = 1, NOT_INITIALIZED = 2, UNKNOWN_HANDLE = 3, CLOSED = 4;
    private static final String[] ERRORS = {"success", "bad arguments", "not initialized", "unknown handle", "channel closed"};
    private static final int TIMEOUT_MS = 10000;

    public interface EventListener {
        void onEvent(int id, String eventType, String msg);
    }

    public interface LogListener {
        void onLog(int id, int level, String file, int line, String message);
    }

    private JSONObject settings = null;
    private LogListener logListener = null;
    private final List<Channel> channels = Collections.synchronizedList(new ArrayList<>());

    public static String get_info() {
        return "CCDA stand-in: configuration by HTTP GET, events by HTTP POST";
    }

    public static String error_string(int code) {
        return (code >= 0 && code < ERRORS.length) ? ERRORS[code] : "unknown error " + code;
    }

    /** Takes the settings as a JSON object; 0 on success. */
    public synchronized int initialize(String jsonSettings, LogListener logListener) {
        try {
            this.settings = new JSONObject(jsonSettings);
        } catch (JSONException | NullPointerException e) {
            return BAD_ARGUMENTS;
        }
        this.logListener = logListener;
        return OK;
    }

    /** Returns the channel handle, or the negated error code. */
    public synchronized int open(String serviceId, String url, EventListener listener) {
        if (settings == null) return -NOT_INITIALIZED;
        if (serviceId == null || url == null || listener == null) return -BAD_ARGUMENTS;
        Channel channel = new Channel(channels.size(), serviceId, url, listener);
        channels.add(channel);
        channel.start();
        return channel.handle;
    }

    /** Queues one event; 0 when queued, an error code otherwise. */
    public int push(int handle, String title, String json) {
        Channel channel = channel(handle);
        if (channel == null) return UNKNOWN_HANDLE;
        if (title == null || json == null) return BAD_ARGUMENTS;
        return channel.queue(new String[]{title, json}) ? OK : CLOSED;
    }

    public void close(int handle) {
        Channel channel = channel(handle);
        if (channel != null) channel.queue(null);
    }

    /** Closes every channel and waits for their events to be out. */
    public void terminate() {
        List<Channel> all;
        synchronized (channels) {
            all = new ArrayList<>(channels);
        }
        for (Channel channel : all) {
            channel.queue(null);
            try {
                channel.join(2 * TIMEOUT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            settings = null;
        }
    }

    private Channel channel(int handle) {
        synchronized (channels) {
            return (handle >= 0 && handle < channels.size()) ? channels.get(handle) : null;
        }
    }

    private void log(int id, int level, String message) {
        LogListener listener = logListener;
        if (listener != null) listener.onLog(id, level, null, 0, message);
    }

    private class Channel extends Thread {
        final int handle;
        private final String url;
        private final EventListener listener;
        /** Each item is {title, json}; an empty array closes the channel. */
        private final LinkedBlockingQueue<String[]> events = new LinkedBlockingQueue<>();
        private boolean closed = false;

        Channel(int handle, String serviceId, String url, EventListener listener) {
            super("ccda-" + serviceId + "-" + handle);
            setDaemon(true);
            this.handle = handle;
            this.url = url;
            this.listener = listener;
        }

        /** A null item closes the channel; nothing is queued after that. */
        synchronized boolean queue(String[] event) {
            if (closed) return false;
            closed = (event == null);
            events.add(event == null ? new String[0] : event);
            return true;
        }

        @Override
        public void run() {
            log(handle, 3, "GET " + url);
            NetUtils.HttpResult config = NetUtils.httpRequest(url, "GET", null, null, TIMEOUT_MS, true);
            if (config.code / 100 == 2 && config.body != null) {
                listener.onEvent(handle, "config", config.body);
            } else {
                log(handle, 1, "configuration request failed: " + config.code + " " + config.description);
                listener.onEvent(handle, "failure", "configuration request failed: " + config.code + " " + config.description);
            }
            String target = (url.contains("?") ? url.substring(0, url.indexOf('?')) : url) + "?title=";
            while (true) {
                String[] event;
                try {
                    event = events.take();
                } catch (InterruptedException e) {
                    break;
                }
                if (event.length == 0) break;
                NetUtils.HttpResult sent;
                try {
                    sent = NetUtils.httpRequest(target + URLEncoder.encode(event[0], "UTF-8"), "POST",
                            Collections.singletonMap("Content-Type", "application/json"), event[1], TIMEOUT_MS, true);
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                log(handle, 4, "POST " + event[0] + ": " + sent.code + " " + sent.description);
                if (sent.code / 100 == 2) {
                    listener.onEvent(handle, "sent", event[0]);
                } else {
                    listener.onEvent(handle, "failure", event[0] + ": " + sent.code + " " + sent.description);
                }
            }
            listener.onEvent(handle, "exit", "channel " + handle + " closed");
        }
    }
}
