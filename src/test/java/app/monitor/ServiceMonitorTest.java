/*
 * Checks that ServiceMonitor reports changes in a monitored URL's state: a 500 answer gives
 * SERVICE_LIMITED naming the service and status code, and a later 200 gives SERVICE_ON without a
 * root cause.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceMonitorTest {

    @Test
    public void reportsLimitedWithTheFailingUrlThenOnOnceItAnswers() throws Exception {
        // Synchronized because the monitor's thread adds events while the test thread reads the
        // size.
        List<JSONObject> sent = Collections.synchronizedList(new ArrayList<>());
        MonitorContext monitor = BootMonitorTest.capturingContext(sent);
        // The device reports an active Wi-Fi network before the monitor starts.
        WifiMonitorTest.connectWifi(-60, 72, 5180);
        FmaServer server = new FmaServer();
        server.probeStatus = 500;
        ServiceMonitor service = new ServiceMonitor();
        assertTrue(service.init(monitor, new JsonPathReader("{\"periodOn\":1,\"periodOff\":{\"minPeriod\":1,\"maxPeriod\":1},"
                + "\"monitoredUrls\":[{\"url\":\"" + server.url("/probe") + "\",\"serviceName\":\"probe\"}]}"), ""));
        service.start();
        // The probe is switched to 200 only after the first event, so the second event shows the
        // recovery.
        BootMonitorTest.await(sent, 1);
        server.probeStatus = 200;
        BootMonitorTest.await(sent, 2);
        // The monitor is halted and the server stopped before the assertions run.
        service.halt();
        server.stop();

        assertEquals("SERVICE_LIMITED", sent.get(0).getString("event_type"));
        JSONObject trigger = sent.get(0).getJSONObject("root_cause_analysis").getJSONArray("error_triggers").getJSONObject(0);
        assertEquals("probe", trigger.getString("service_name"));
        assertEquals(500, trigger.getInt("status_code"));
        assertEquals("SERVICE_ON", sent.get(1).getString("event_type"));
        assertFalse(sent.get(1).has("root_cause_analysis"));
    }
}
