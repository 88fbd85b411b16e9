package app.monitor;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.telvanex.analytics.VOFmaManager;
import com.telvanex.analytics.VOFmaManager.VOEventSeverity;
import com.telvanex.analytics.VOFmaManager.VOEventType;
import com.telvanex.analytics.VOFmaParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The monitoring library at work (README, "Monitoring example"): a local FMA server serves a
 * configuration that enables every monitor, MonitorContext.initialize starts them, and each event
 * the server receives is printed. The configuration also names a service URL the server doesn't
 * serve, which the service monitor reports as SERVICE_LIMITED with that URL as the error trigger,
 * while the rest goes on. Run with: mvn -B -q test -Dtest=MonitoringExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitoringExample {
    private static final String[] COMMON_FIELDS = {"origin", "fma_version", "origin_version", "origin_platform",
            "vo_player_id", "device_id", "terminal_id", "serial_number", "application", "device_category",
            "firmware_version", "application_version"};

    @Test
    public void run() throws Exception {
        FmaServer server = new FmaServer();
        server.configuration = "{\"serviceId\":\"FMA\",\"isValid\":true,\"operatorName\":\"ExampleOperator\",\"subServiceList\":["
                + "{\"subServiceId\":\"boot\",\"isActive\":true},"
                + "{\"subServiceId\":\"network\",\"isActive\":true,\"periodOn\":1,\"periodOff\":{\"minPeriod\":1,\"maxPeriod\":2},"
                + "\"maxFailures\":5,\"testUrl\":\"" + server.url("/probe") + "\"},"
                + "{\"subServiceId\":\"service\",\"isActive\":true,\"periodOn\":1,\"periodOff\":{\"minPeriod\":1,\"maxPeriod\":2},"
                + "\"monitoredUrls\":[{\"url\":\"" + server.url("/probe") + "\",\"serviceName\":\"probe\"},"
                + "{\"url\":\"" + server.url("/missing") + "\",\"serviceName\":\"catalogue\"}]},"
                + "{\"subServiceId\":\"wifi\",\"isActive\":true,\"checkPeriod\":10,\"maxEvents\":10,\"minThreshold\":0,"
                + "\"maxThreshold\":50," + WifiMonitorTest.METRICS + "},"
                + "{\"subServiceId\":\"playback\",\"isActive\":true,\"maxNb\":3},"
                + "{\"subServiceId\":\"logging\",\"isActive\":true}]}";
        WifiMonitorTest.connectWifi(-60, 72, 5180);
        VOFmaParameters parameters = new VOFmaParameters();
        parameters.mApplicationContext = ApplicationProvider.getApplicationContext();
        parameters.mConfigurationUrl = server.url("/fma");
        parameters.mDeviceID = "example-device";
        parameters.mApplicationName = "example";

        MonitorContext monitor = new MonitorContext();
        monitor.initialize(parameters, new VOFmaManager.VOFmaManagerInitListener() {
            @Override
            public void onInitCompleted() { System.out.println("configuration applied"); }

            @Override
            public void onInitFailed() { System.out.println("configuration refused"); }
        }, null);
        int printed = print(server, 0, "BOOT_STATUS", "\"network_status\":\"ON\"", "SERVICE_LIMITED", "WIFI_STATUS_THRESHOLD");

        System.out.println("-- the probe URL now answers 503: the network goes OFF");
        server.probeStatus = 503;
        printed = print(server, printed, "\"network_status\":\"OFF\"");

        System.out.println("-- three playback logs make one batch; one log event");
        for (String title : new String[]{"play", "pause", "stop"}) {
            monitor.logToReporter(VOEventSeverity.SEVERITY_INFO, VOEventType.PLAYBACK, title, new JSONObject().put("channel", "7"));
        }
        monitor.logEvent(VOEventSeverity.SEVERITY_INFO, "example", "monitoring example done");
        print(server, printed, "APP_PLAYBACK_SESSION", "LOG_EVENT");
        monitor.terminate();
        server.stop();
    }

    /**
     * Prints the events after the first `from` as they come, until each of `expected` has shown in
     * one of them (for at most ten seconds); returns how many there are.
     */
    private static int print(FmaServer server, int from, String... expected) throws Exception {
        List<String> awaited = new ArrayList<>(Arrays.asList(expected));
        for (int i = 0; i < 100 && !awaited.isEmpty(); i++) {
            List<String[]> events = server.events();
            for (; from < events.size(); from++) {
                String json = events.get(from)[1];
                awaited.removeIf(json::contains);
                JSONObject event = new JSONObject(json);
                for (String field : COMMON_FIELDS) event.remove(field);
                System.out.println("server received " + events.get(from)[0] + ": " + event);
            }
            if (!awaited.isEmpty()) Thread.sleep(100);
        }
        if (!awaited.isEmpty()) throw new AssertionError("no event with " + awaited + " after ten seconds");
        return from;
    }
}
