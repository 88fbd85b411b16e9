/*
 * Tests how BootMonitor decides that the device has rebooted. It also holds two helpers that the
 * other monitor tests reuse: capturingContext, whose database is real but whose sendEvent only
 * records, and await, which polls a list that a monitor thread fills.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.telvanex.analytics.VOFmaParameters;
import com.telvanex.analytics.ccda.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BootMonitorTest {

    /** A MonitorContext whose sent events are kept (as copies) in sent instead of pushed. */
    static MonitorContext capturingContext(List<JSONObject> sent) {
        // Returning null from sendEvent reports a successful send; LogBatcherTest returns a
        // message instead to make a send fail.
        MonitorContext monitor = new MonitorContext() {
            @Override
            public String sendEvent(String title, JSONObject data, DiagnosticsUtils.NetworkState net) {
                sent.add(DiagnosticsUtils.parseJson(data.toString()));
                return null;
            }
        };
        // No initialize runs here, so the parameters and the FMA_DATABASE storage that monitors
        // read and write are set by hand.
        monitor.parameters = new VOFmaParameters();
        monitor.parameters.mApplicationContext = ApplicationProvider.getApplicationContext();
        monitor.database = new Storage(monitor.parameters.mApplicationContext, "FMA_DATABASE");
        return monitor;
    }

    /** Waits up to 10 s (as Session.waitFor) for the list, filled by another thread, to hold n items. */
    static void await(List<?> list, int n) throws InterruptedException {
        // 100 rounds of 100 ms make the 10 s limit; the loop ends early once n items are there.
        for (int i = 0; i < 100 && list.size() < n; i++) Thread.sleep(100);
        assertTrue("waited for " + n + " events, got " + list.size(), list.size() >= n);
    }

    private static long bootTime() {
        // Wall-clock time minus uptime gives the boot moment in epoch ms: a clock at 5,000,000
        // with 200,000 ms of uptime gives 4,800,000.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    @Test
    public void reportStoresFirstAndNewBootsSkipsSameBootAndKeepsStoredTimeOnSmallDrift() throws Exception {
        List<JSONObject> sent = new ArrayList<>();
        MonitorContext monitor = capturingContext(sent);
        BootMonitor boot = new BootMonitor();
        boot.init(monitor, null, "");

        // The wall clock runs on while Robolectric's uptime stands still, so the boot time read
        // before and after report() brackets the one it stores.
        long before = bootTime();
        boot.report();
        long first = monitor.database.readLong("lastBoot", -1);
        assertTrue("first boot is stored", first >= before && first <= bootTime());
        assertEquals(1, sent.size());
        assertEquals("BOOT_STATUS", sent.get(0).getString("event_type"));
        assertEquals(FormatUtils.formatTimestamp(first), sent.get(0).getString("boot_timestamp"));

        monitor.database.writeLong("lastBoot", bootTime() - 500);
        boot.report();
        assertEquals("within 1 s: same boot, nothing sent", 1, sent.size());

        long drifted = bootTime() - 10000;
        monitor.database.writeLong("lastBoot", drifted);
        boot.report();
        assertEquals("10 s drift keeps the stored time", drifted, monitor.database.readLong("lastBoot", -1));
        assertEquals("10 s drift: same boot, nothing sent", 1, sent.size());

        // A gap of 100 s counts as a new boot, so the limit lies between the 10 s and 100 s cases:
        // the current boot time replaces the stored one and a second event goes out.
        monitor.database.writeLong("lastBoot", bootTime() - 100000);
        before = bootTime();
        boot.report();
        long rebooted = monitor.database.readLong("lastBoot", -1);
        assertTrue("a new boot is stored", rebooted >= before && rebooted <= bootTime());
        assertEquals(FormatUtils.formatTimestamp(rebooted), sent.get(1).getString("boot_timestamp"));
        assertTrue(sent.size() == 2);
    }
}
