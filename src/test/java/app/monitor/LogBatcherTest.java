/*
 * Tests when LogBatcher sends its buffered entries as one batch event and what it does when the
 * send fails, with events captured through BootMonitorTest's context.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.telvanex.analytics.VOFmaManager.VOEventSeverity;
import com.telvanex.analytics.exceptions.VOAnalyticsException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogBatcherTest {
    private final List<JSONObject> sent = new ArrayList<>();
    /**
     * Both batchers in the first test share this list, so its size counts all their sends
     * together.
     */
    private final MonitorContext monitor = BootMonitorTest.capturingContext(sent);

    private LogBatcher batcher(String config) {
        return new LogBatcher(monitor, "APP_PLAYBACK_SESSION", "playback", new JsonPathReader(config), "");
    }

    private static JSONObject msg(int i) throws Exception {
        return new JSONObject().put("i", i);
    }

    @Test
    public void sendsOneBatchWhenMaxNbIsReachedOrTheOldestIsMaxTimeOld() throws Exception {
        // The hour-long maxTime can't trigger here, so only the count reached by the third entry
        // sends the batch.
        LogBatcher byCount = batcher("{\"maxNb\":3,\"maxTime\":3600}");
        byCount.add(VOEventSeverity.SEVERITY_INFO, "a", msg(1));
        byCount.add(VOEventSeverity.SEVERITY_INFO, "b", msg(2));
        assertEquals(0, sent.size());
        byCount.add(VOEventSeverity.SEVERITY_INFO, "c", msg(3));
        // The send happens inside the third add, with no waiting.
        assertEquals(1, sent.size());
        assertEquals("APP_PLAYBACK_SESSION", sent.get(0).getString("event_type"));
        JSONArray batch = sent.get(0).getJSONArray("batch_log_event");
        assertEquals(3, batch.length());
        // Entries keep the order in which they were added, each with its title and message.
        assertEquals("c", batch.getJSONObject(2).getString("title"));
        assertEquals(3, batch.getJSONObject(2).getJSONObject("msg").getInt("i"));
        byCount.add(VOEventSeverity.SEVERITY_INFO, "d", msg(4));
        assertEquals("a new batch starts after a send", 1, sent.size());

        // maxNb 100 can't trigger here, so the 1.1 s sleep makes the first entry older than
        // maxTime 1, and the next add sends both.
        LogBatcher byAge = batcher("{\"maxNb\":100,\"maxTime\":1}");
        byAge.add(VOEventSeverity.SEVERITY_INFO, "old", msg(5));
        Thread.sleep(1100);
        byAge.add(VOEventSeverity.SEVERITY_INFO, "new", msg(6));
        assertEquals(2, sent.size());
        assertEquals(2, sent.get(1).getJSONArray("batch_log_event").length());
    }

    @Test
    public void failedSendThrowsAndKeepsTheEventsForTheNextBatch() throws Exception {
        List<JSONObject> delivered = new ArrayList<>();
        // A one-element array lets the anonymous context read a flag that the test changes later.
        boolean[] refuse = {true};
        MonitorContext flaky = new MonitorContext() {
            @Override
            public String sendEvent(String title, JSONObject data, DiagnosticsUtils.NetworkState net) {
                if (refuse[0]) return "server down";
                delivered.add(DiagnosticsUtils.parseJson(data.toString()));
                return null;
            }
        };
        flaky.parameters = monitor.parameters;
        // maxNb 1 makes every add try to send at once.
        LogBatcher batcher = new LogBatcher(flaky, "UI_SEARCH_REPORT", "search", new JsonPathReader("{\"maxNb\":1}"), "");
        try {
            // A non-null answer from sendEvent makes add throw VOAnalyticsException.
            batcher.add(VOEventSeverity.SEVERITY_INFO, "first", msg(1));
            fail("a failed send throws");
        } catch (VOAnalyticsException expected) {
        }
        refuse[0] = false;
        batcher.add(VOEventSeverity.SEVERITY_INFO, "second", msg(2));
        assertEquals(1, delivered.size());
        // The retried batch holds both entries, so a failed send keeps what it couldn't deliver.
        assertEquals(2, delivered.get(0).getJSONArray("batch_log_event").length());
    }
}
