/*
 * Runs MonitorContext.initialize against a local FmaServer. The configuration the server returns
 * decides whether start-up completes, and the enabled sub-services then push their events to that
 * server. A configuration for another serviceId is refused.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.telvanex.analytics.VOFmaManager;
import com.telvanex.analytics.VOFmaParameters;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorContextTest {
    /**
     * The init listener may be called on another thread; the blocking queue lets a test wait for
     * its outcome with a time limit.
     */
    private final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
    private final MonitorContext monitor = new MonitorContext();
    private FmaServer server;

    /**
     * Every test must call start first, since stop uses the server set here.
     */
    private void start(String serviceId) throws Exception {
        server = new FmaServer();
        // Only boot and playback are active, and maxNb 2 makes two playback logs into one batch.
        server.configuration = "{\"serviceId\":\"" + serviceId + "\",\"isValid\":true,\"operatorName\":\"TestOperator\","
                + "\"subServiceList\":[{\"subServiceId\":\"boot\",\"isActive\":true},"
                + "{\"subServiceId\":\"playback\",\"isActive\":true,\"maxNb\":2}]}";
        VOFmaParameters parameters = new VOFmaParameters();
        parameters.mApplicationContext = ApplicationProvider.getApplicationContext();
        parameters.mConfigurationUrl = server.url("/fma");
        parameters.mDeviceID = "device-1";
        monitor.initialize(parameters, new VOFmaManager.VOFmaManagerInitListener() {
            @Override
            public void onInitCompleted() { outcomes.add("completed"); }

            @Override
            public void onInitFailed() { outcomes.add("failed"); }
        }, null);
    }

    /**
     * The monitor is terminated before the server it reports to is stopped.
     */
    @After
    public void stop() {
        monitor.terminate();
        server.stop();
    }

    @Test
    public void appliesTheServersConfigurationAndPushesItsEventsToIt() throws Exception {
        start("FMA");
        // poll gives null if no callback arrives within 5 s, which fails the comparison.
        assertEquals("completed", outcomes.poll(5, TimeUnit.SECONDS));
        assertTrue(monitor.isStarted());
        // The boot event carries the operator name from the configuration and the device id from
        // the parameters.
        JSONObject boot = server.take("boot", 5000);
        assertEquals("BOOT_STATUS", boot.getString("event_type"));
        assertEquals("TestOperator", boot.getString("operator_name"));
        assertEquals("device-1", boot.getString("device_id"));

        monitor.logToReporter(VOFmaManager.VOEventSeverity.SEVERITY_INFO, VOFmaManager.VOEventType.PLAYBACK, "play", new JSONObject());
        monitor.logToReporter(VOFmaManager.VOEventSeverity.SEVERITY_INFO, VOFmaManager.VOEventType.PLAYBACK, "stop", new JSONObject());
        JSONObject batch = server.take("playback", 5000);
        assertEquals("APP_PLAYBACK_SESSION", batch.getString("event_type"));
        // The second log sits at index 1, so the batch keeps the order of the calls.
        assertEquals("stop", batch.getJSONArray("batch_log_event").getJSONObject(1).getString("title"));
    }

    @Test
    public void refusesAConfigurationForAnotherService() throws Exception {
        start("OTHER");
        assertEquals("failed", outcomes.poll(5, TimeUnit.SECONDS));
        assertFalse(monitor.isStarted());
    }
}
