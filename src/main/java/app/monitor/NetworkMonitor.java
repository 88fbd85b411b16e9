package app.monitor;

import android.content.Context;
import android.util.Log;

import com.telvanex.analytics.VOFmaParameters;
import com.telvanex.analytics.ccda.NetUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Periodically report network connectivity state.
 */
public class NetworkMonitor extends Thread {

    /**
     * Must not be called from the monitor thread itself, because join() would then wait on its own
     * thread. The flag ends the loop at its next check, and interrupt() is there to cut a pending
     * wait short.
     */
    public void halt() {
        Log.i("FMA", "NetworkMonitoring stopped");
        running.set(false);
        this.interrupt();
        try {this.join();} catch (InterruptedException e) {}
    }

    /**
     * @brief  Parse the configuration and build the status request.
     *
     * @param<reporter> [in] Where to report events.
     * @param<config> [in] Full FMA config.
     * @param<prefix> [in,opt=""] Path to the section withe the parameters for this monitor.
     * @return "true" when parmaters are correctly read and monitoring should be started
     */
    public boolean init(MonitorContext reporter, JsonPathReader config, String prefix) {
        //-------- Mandatory parameters --------
        // periodOn = Delay between 2 checks, when network is available (ON)
        periodOnMs  = 1000*config.getInt(prefix+"periodOn", -1);
        // periodOff = Range of delays between 2 checks, when network is unavailable (OFF)
        // -> the delay is picked between minPeriod and maxPeriod
        offMinPeriodMs  = 1000*config.getInt(prefix+"periodOff/minPeriod", -1);
        // Config periods are in seconds, so maxPeriod 10 gives 10000 ms. A missing key yields
        // -1000, which the check below rejects.
        offMaxPeriodMs  = 1000*config.getInt(prefix+"periodOff/maxPeriod", -1);
        // MaxFailures = Number of consecutive periods of failed network status (OFF) before we stop testing network monitoring
        maxFailures = config.getInt(prefix+"maxFailures", -1);
        // -> we could add other type of checks ... this one is made on an URL
        testUrl = config.getString(prefix+"testUrl", "www.google.com");

        // Parse errors are only logged. The values already read, defaults included, are still
        // used.
        String errors = config.getErrors();
        if (!errors.isEmpty()) Log.w("FMA", "NetworkMonitoring : JSON parsing failed ("+errors+")");

        // ----- Memorize reporter and prebuild event fields
        if (periodOnMs <= 0 || offMinPeriodMs <= 0 || offMaxPeriodMs <= 0) {
            return DiagnosticsUtils.logErrorWithFallback("NetworkMonitoring : periods must be defined and positive", Boolean.FALSE);
        }
        this.reporter = reporter;
        // Built once and reused. run() overwrites network_status and test_url_status on each
        // report, and the other fields stay as built here.
        statusEvent = DiagnosticsUtils.addEventFields(new JSONObject(), this.reporter, "NETWORK_STATUS");
        Log.i("FMA", "NetworkMonitoring : init : periods=("+periodOnMs+","+offMinPeriodMs+"/"+offMaxPeriodMs+") url="+testUrl+")");
        return true;
    }

    @Override
    public void run() {
        running.set(true);
        while (running.get()) {
            // reporter is only set by a successful init(), so the thread must be started after
            // init() returned true.
            VOFmaParameters parameters = this.reporter.parameters;
            if (parameters != null && parameters.mApplicationContext != null) {
                Context ctx = parameters.mApplicationContext;
                DiagnosticsUtils.NetworkState netState = DiagnosticsUtils.networkState(ctx);
                // -> we could add other task that might influence the ON/OFF state of the network
                NetUtils.HttpResult result;
                boolean isOnNow = false;
                if (netState.connected) {
                    result = NetUtils.httpRequest(testUrl, "GET", null, null,
                            2000, false);
                    // Integer division keeps the hundreds digit: 204/100 is 2 (ON), while 302/100
                    // is 3 (OFF).
                    isOnNow = (result.code / 100 == 2); // successful HTTP 2xx response
                }else{
                    result = new NetUtils.HttpResult();
                }

                // Manage the count of failures -> we don't want to continue testing if connection stays KO, the user defines the max number of test failures before we stop
                if (!isOnNow){
                    failureCount++;
                }else{
                    failureCount=0;
                }
                // A maxFailures of 0 or less, including a missing key, means no limit. This check
                // runs before reporting, so with maxFailures 1 an OFF state is never sent.
                if (maxFailures > 0 && failureCount >= maxFailures){
                    Log.i("FMA", "Reached maxFailures on NetworkMonitoring, network monitoring will stop until the next config reload");
                    return;
                }

                // Debug
                Log.d("FMA", "NetworkMonitoring loop (isConnected=" + netState.connected + ", code="+ result.code +", isFirst=" + first + ", isOn=" + on + ", isOnNow=" + isOnNow + ")");

                // Not the first evaluation and no ON/OFF state change -> synchronously wait until next periodic check
                if (first==false && isOnNow==on) {
                    // Use delay of next check according to last known network state: ON -> full period, OFF -> semi-random
                    int delayMs = on ? periodOnMs : NetUtils.randomBetween(offMinPeriodMs, offMaxPeriodMs);
                    if (!NetUtils.sleep(delayMs)) return; // Halted
                    continue;
                }
                // Updated before reporting so the next pass compares against the state just sent.
                on = isOnNow;
                first =false;

                // ON/OFF change -> Just report new state
                // Update the previously built event with current network state and report it
                JSONObject extras = new JSONObject();
                DiagnosticsUtils.putJson(extras, "url_path", testUrl);
                DiagnosticsUtils.putJson(extras, "status_code", result.code);
                DiagnosticsUtils.putJson(extras, "description", result.description);

                DiagnosticsUtils.putJson(statusEvent, "network_status", on ? "ON" : "OFF");
                DiagnosticsUtils.putJson(statusEvent, "test_url_status", extras);

                // halt() may have run during the HTTP request, so nothing is sent once stopped.
                if (!running.get()) return;

                String status = reporter.sendEvent("network", statusEvent, netState);
                if (status != null) Log.e("FMA", "NetworkMonitoring : logEvent failed : "+status);

                int delayMs = on ? periodOnMs : NetUtils.randomBetween(offMinPeriodMs, offMaxPeriodMs);
                if (!NetUtils.sleep(delayMs)) return; // Halted
                continue;
            }
            // Without an application context the thread ends here and does not retry.
            Log.e("FMA","NetworkMonitoring: Null ");
            break;
        }
    }

    // ======================================================================================
    //  --- Private attributes ---
    // ======================================================================================
    private final AtomicBoolean   running        = new AtomicBoolean(false);
    /**
     * Forces a report on the first pass, whatever the default of on.
     */
    private boolean               first          = true;
    private boolean               on             = true; // Default until first known state
    private int                   failureCount   = 0;
    protected MonitorContext      reporter       = null;
    private int                   periodOnMs     = 0;
    private int                   offMinPeriodMs = 0;
    private int                   offMaxPeriodMs = 0;
    private int                   maxFailures    = 0;
    protected String                  testUrl        = null;
    private JSONObject            statusEvent    = null;
}
