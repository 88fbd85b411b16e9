/*
 * Buffers log entries for one report type and sends them as a single batched event through
 * MonitorContext.sendEvent once a count limit or an age limit is reached. The constructor reads
 * both limits from the sub-service config and prepares an envelope object that is reused for every
 * batch. add stamps each entry and appends it; on a flush it copies the buffer into the envelope,
 * sends it and starts a fresh buffer.
 */
package app.monitor;

import com.telvanex.analytics.VOFmaManager;
import com.telvanex.analytics.ccda.CcdaUtils;
import com.telvanex.analytics.exceptions.VOAnalyticsException;
import com.telvanex.analytics.exceptions.VOAnalyticsStatusCode;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogBatcher {

    private JSONArray message = null;
    private JSONObject batchLogEvent = null;

    private MonitorContext manager;
    private String eventType = null;
    private long timestamp = 0;
    /**
     * Defaults used when the config omits maxNb or maxTime; maxAge is in seconds here and becomes
     * milliseconds in the constructor.
     */
    private int maxEventNb = 120;
    private long maxAge = 3600;

    public LogBatcher(MonitorContext manager, String uiEventType, String eventType, JsonPathReader reader, String propPrefix) {
        this.manager = manager;
        this.batchLogEvent = new JSONObject();
        this.message = new JSONArray();
        this.eventType = eventType;

        // maxNb is floored at 1 and maxTime at 0, and maxTime is scaled to milliseconds. The
        // default 3600 gives 3,600,000 ms, while maxTime 0 makes every add flush at once, because
        // t minus timestamp is then always at least 0.
        this.maxEventNb = Math.max(reader.getInt(propPrefix + "maxNb", this.maxEventNb), 1);
        this.maxAge = 1000 * Math.max(reader.getInt(propPrefix + "maxTime", (int) this.maxAge), 0);

        // Add extra information to the generated log
        DiagnosticsUtils.addEventFields(this.batchLogEvent, manager, uiEventType);
    }

    public void add(VOFmaManager.VOEventSeverity severityLevel,
                    String eventName,
                    JSONObject timedEvent) throws VOAnalyticsException {
        long t = System.currentTimeMillis();
        JSONObject log = new JSONObject();
        DiagnosticsUtils.putJson(log, "readable_timestamp", CcdaUtils.formatTimestamp(t));
        DiagnosticsUtils.putJson(log, "timestamp", t);
        DiagnosticsUtils.putJson(log, "severity", severityLevel);
        DiagnosticsUtils.putJson(log, "title", eventName);
        if (manager.structuredLogging) {
            DiagnosticsUtils.putJson(log, "msg", timedEvent);
        } else {
            DiagnosticsUtils.putJson(log, "msg", timedEvent.toString());
        }
        this.message.put(log);


        // A length of 1 means this entry opened a new batch, so the age clock starts at its time.
        if (message.length() <= 1) {
            this.timestamp = t;
        }
        if ((message.length() >= this.maxEventNb) || ((t - this.timestamp) >= this.maxAge)) {
            // Add extra information to the generated log
            // Mimick PHP with batch_log_event1, batch_log_event2
            if (this.manager.structuredLogging) {
                DiagnosticsUtils.putJson(this.batchLogEvent, "batch_log_event", message);
            } else {
                for (int i = 0; i < message.length(); i++) {
                    DiagnosticsUtils.putJson(this.batchLogEvent, "batch_log_event" + (i + 1),
                            DiagnosticsUtils.getJsonObjectAt(message, i));
                }
            }

            // Send the report !
            String error = manager.sendEvent(this.eventType, this.batchLogEvent, null);
            if (error != null)
                throw new VOAnalyticsException(VOAnalyticsStatusCode.ERROR_GENERAL_FAILURE, error);

            // The keys batch_log_event1..N are removed so a later, shorter batch does not resend
            // stale entries. When sendEvent fails, the exception skips this step and the buffer
            // reset, so the next add resends the accumulated entries.
            if (!this.manager.structuredLogging) {
                // We have to cleanup the batchLogEvent entries
                for (int i = 0; i < message.length(); i++) {
                    this.batchLogEvent.remove("batch_log_event" + (i + 1));
                }
            }
            message = new JSONArray();
        }
    }
}
