/*
 * Tests WifiMonitor with Robolectric shadows setting the device's Wi-Fi state. computeScore
 * multiplies each reading by its coeff, clamps it to min..max and adds the noise's value times its
 * coeff once. The index is the number of wifiLevels above the sum. A running monitor sends a
 * threshold event when the sum leaves minThreshold..maxThreshold, or else a summary once one is
 * due.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiMonitorTest {
    /**
     * Kept as its own fragment so the configuration test can cut the ping metric out of METRICS.
     */
    private static final String PING = "\"pingMs\":{\"coeff\":-1,\"min\":-10,\"max\":0},";
    /**
     * Each scored metric gives coeff, min and max; noise also gives the fixed value it scores, and
     * wifiLevels are the bounds that the index counts against.
     */
    static final String METRICS = "\"rssiDbm\":{\"coeff\":-0.5,\"min\":0,\"max\":40},"
            + "\"linkSpeed\":{\"coeff\":0.5,\"min\":0,\"max\":20}," + PING
            + "\"frequency\":{\"coeff\":0.002,\"min\":0,\"max\":10},"
            + "\"noise\":{\"value\":20,\"coeff\":0.5,\"min\":0,\"max\":100},\"wifiLevels\":[80,60,40]";
    private final List<JSONObject> sent = Collections.synchronizedList(new ArrayList<>());
    private final MonitorContext monitor = BootMonitorTest.capturingContext(sent);

    /** Grants the network permissions and makes the device report an active Wi-Fi network with these readings. */
    static void connectWifi(int rssi, int linkSpeed, int frequency) {
        Application context = ApplicationProvider.getApplicationContext();
        shadowOf(context).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The same connected Wi-Fi info is set for its network type and as the active network.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setLinkSpeed(linkSpeed);
        shadowOf(info).setFrequency(frequency);
        // The readings are served as WifiManager's connection info.
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private WifiMonitor configured(String thresholds) {
        WifiMonitor wifi = new WifiMonitor();
        // checkPeriod 1 and maxEvents 10 are fixed; each test adds its own thresholds, and
        // configure must accept the result.
        assertTrue(wifi.configure(monitor, new JsonPathReader("{\"checkPeriod\":1,\"maxEvents\":10," + thresholds + "," + METRICS + "}"), ""));
        return wifi;
    }

    private static DiagnosticsUtils.WifiState sample(int rssi, int linkSpeed, int ping, int frequency) {
        DiagnosticsUtils.WifiState state = new DiagnosticsUtils.WifiState();
        state.rssi = rssi;
        state.linkSpeed = linkSpeed;
        state.pingTime = ping;
        state.frequency = frequency;
        // ready marks the sample as holding readings; a state left unready scores index -1.
        state.ready = true;
        return state;
    }

    @Test
    public void scoreSumsClampedMetricsWithTheNoiseOnceAndCountsTheLevelsAboveIt() {
        WifiMonitor wifi = configured("\"minThreshold\":0,\"maxThreshold\":100");
        // rssi 30, link speed 36 clamped to 20, ping -5, frequency 10.36 clamped to 10, noise 10
        WifiMonitor.WifiScore score = wifi.computeScore(sample(-60, 72, 5, 5180));
        assertEquals(65, score.sum, 1e-9);
        assertEquals(1, score.index);
        // rssi -80 scores 40 and ping 0 scores 0, so the sum is 80 and no level lies above it,
        // giving index 0.
        assertEquals(0, wifi.computeScore(sample(-80, 72, 0, 5180)).index);
        // -20 dBm scores 10, speed 10 scores 5, ping 10 scores -10 and 2400 MHz scores 4.8. With
        // noise 10 the sum is 19.8, below all three levels, giving index 3.
        assertEquals(3, wifi.computeScore(sample(-20, 10, 10, 2400)).index);
        assertEquals(-1, wifi.computeScore(new DiagnosticsUtils.WifiState()).index);
    }

    @Test
    public void configureNeedsEveryScoredMetricAndBothThresholds() {
        // Without the ping metric, configure returns false.
        String noPing = "{\"checkPeriod\":1,\"maxEvents\":10,\"minThreshold\":0,\"maxThreshold\":100," + METRICS.replace(PING, "") + "}";
        assertFalse(new WifiMonitor().configure(monitor, new JsonPathReader(noPing), ""));
        // Likewise without maxThreshold.
        String noMax = "{\"checkPeriod\":1,\"maxEvents\":10,\"minThreshold\":0," + METRICS + "}";
        assertFalse(new WifiMonitor().configure(monitor, new JsonPathReader(noMax), ""));
    }

    @Test
    public void sendsAThresholdEventWhenTheScoreLeavesTheRangeElseTheSummaryOnceDue() throws Exception {
        connectWifi(-60, 72, 5180);
        // no ping answers here (-1, scored 0), so the sum is 30 + 20 + 0 + 10 + 10 = 70
        WifiMonitor outside = configured("\"minThreshold\":0,\"maxThreshold\":50");
        // The sum of 70 lies above maxThreshold 50, so a threshold event is sent.
        outside.start();
        BootMonitorTest.await(sent, 1);
        outside.stopMonitor();
        assertEquals("WIFI_STATUS_THRESHOLD", sent.get(0).getString("event_type"));
        assertEquals(-60, sent.get(0).getJSONObject("wifi").getInt("rssi_dbm"));
        // score reports the index: only the level 80 lies above 70.
        assertEquals(1, sent.get(0).getJSONObject("wifi").getInt("score"));

        sent.clear();
        // A next-report time of 1 ms after the epoch is long past, so the summary is due at the
        // first check.
        monitor.database.writeLong("wifiNextReportTimestampMs", 1);
        // With maxThreshold 100, the sum of 70 is inside the range, so no threshold event goes
        // out.
        WifiMonitor inside = configured("\"minThreshold\":0,\"maxThreshold\":100");
        inside.start();
        BootMonitorTest.await(sent, 1);
        inside.stopMonitor();
        assertEquals("WIFI_STATUS_SUMMARY", sent.get(0).getString("event_type"));
        // The summary reports raw readings, here the link speed's maximum as text.
        assertEquals("72.0", sent.get(0).getJSONObject("wifi").getString("link_speed_max"));
        // After the summary, the next report time moves into the future.
        assertTrue(monitor.database.readLong("wifiNextReportTimestampMs", 0) > System.currentTimeMillis());
        assertEquals("samples are cleared after the summary", 0, monitor.database.countRows("wifiParams"));
    }
}
