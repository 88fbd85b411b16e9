/*
 * Works out the wall-clock time of the last device boot and sends a "boot" event when that time is
 * newer than the one stored in the monitor database. init must run before report, because both
 * checkBootTime and the event template use the context that init stores. report calls
 * checkBootTime, which compares the computed boot time with the persisted "lastBoot" value and
 * updates it. clearStoredBoot removes that value, so the next report treats the boot as new and
 * sends it again.
 */
package app.monitor;

import android.util.Log;

import com.telvanex.analytics.ccda.FormatUtils;

import org.json.JSONObject;

public class BootMonitor {

    private MonitorContext monitorContext = null;
    private JSONObject bootEvent = null;

    private long checkBootTime() {
        long bootTime;
        long lastBoot = monitorContext.database.readLong("lastBoot", -1);
        long currentBoot = DiagnosticsUtils.elapsedRealtimeMillis();
        // Boot time is the current time minus the time since boot. For example, 1,000,100,000 ms
        // now minus 100,000 ms elapsed gives 1,000,000,000.
        long actualBoot = System.currentTimeMillis() - currentBoot;
        Log.v("FMA", "Actual boot time : " + FormatUtils.formatTimestamp(actualBoot) + " ( " + actualBoot + ")");
        Log.v("FMA", "Stored boot time : " + FormatUtils.formatTimestamp(lastBoot) + " ( " + lastBoot + ")");
        // The two clocks are read at slightly different moments, so a recomputed boot time can
        // move by a few milliseconds. The 1000 ms margin stops that jitter from counting as a
        // reboot.
        if (actualBoot > lastBoot + 1000) {
            // A drift of 1 to 40 s returns 0 without rewriting the stored value. The -1 default
            // forces a first store.
            if (lastBoot < 0 || actualBoot > lastBoot + 40000) {
                monitorContext.database.writeLong("lastBoot", actualBoot);
                Log.d("FMA", "Last device boot time: " + actualBoot);
                bootTime = actualBoot;
            } else {
                bootTime = 0;
            }
        } else {
            bootTime = 0;
            Log.d("FMA", "Device didn't boot since last check");
        }
        return bootTime;
    }


    public void clearStoredBoot() {
        monitorContext.getDatabase().deleteLong("lastBoot");
    }

    public boolean init(MonitorContext context, JsonPathReader reader, String propPrefix) {
        this.monitorContext = context;
        // The template is built once. Each report reuses the same object and overwrites its
        // "boot_timestamp" key.
        bootEvent = DiagnosticsUtils.addEventFields(new JSONObject(), monitorContext, "BOOT_STATUS");
        Log.i("FMA", "BootMonitoring : init");
        return true;
    }

    public void report() {
        long bootTime = checkBootTime();
        if (bootTime > 0) {
            DiagnosticsUtils.putJson(bootEvent, "boot_timestamp", FormatUtils.formatTimestamp(bootTime));
            // A null result means the send succeeded; any other value is the error text that gets
            // logged.
            String error = monitorContext.sendEvent("boot", bootEvent, null);
            if (error == null) {
                Log.v("FMA", "BootMonitoring : logEvent");
            } else {
                Log.e("FMA", "BootMonitoring : logEvent failed : " + error);
            }
        }
    }

}
