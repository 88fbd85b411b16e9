package com.telvanex.analytics;

import app.monitor.MonitorContext;

import com.telvanex.analytics.exceptions.VOAnalyticsException;

import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK's manager (the SDK is not served): the listener types, the event
 * enums and the typed-event call that app.monitor and VoFmaUiView use. Typed events go to the
 * manager's MonitorContext, which hands them to the reporter its configuration set up for the type
 * and drops them when there is none.
 */
public class VOFmaManager {

    private static final MonitorContext monitorContext = new MonitorContext();

    /** Told once the server's configuration has been applied, or refused. */
    public interface VOFmaManagerInitListener {
        void onInitCompleted();

        void onInitFailed();
    }

    /** Handed to MonitorContext.initialize, which doesn't call it. */
    public interface InitCallback {
    }

    public enum VOEventSeverity {
        SEVERITY_INFO
    }

    public enum VOEventType {
        NAVIGATION,
        SEARCH,
        PLAYBACK,
        CONTENT_RATING
    }

    public static void logTypedEvent(VOEventSeverity severity, VOEventType eventType, String eventName, JSONObject json)
            throws VOAnalyticsException {
        monitorContext.logToReporter(severity, eventType, eventName, json);
    }
}
