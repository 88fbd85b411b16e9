package app.monitor;

import android.util.Log;

import com.telvanex.analytics.ccda.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Periodically report whether the "real" services are working as expected.
 */
public class ServiceMonitor extends Thread {

    /**
     * Same stop sequence as NetworkMonitor.halt(). It must not be called from the monitor thread,
     * where join() would wait on itself.
     */
    public void halt() {
        Log.i("FMA", "ServiceMonitoring stopped");
        running.set(false);
        this.interrupt();
        try {this.join();} catch (InterruptedException e) {}
    }

    /**
     * When connected, there is one trigger per down target with its last code and description.
     * When disconnected, every target is listed with code -1 and "Not Connected". The url, name
     * and description are each quoted and escaped as JSON strings before parsing.
     */
    private static JSONObject buildErrorTriggers(List<ServiceTarget> targets, boolean ofConnected) {
        JSONArray array = new JSONArray();
        for (ServiceTarget t : targets) {
            if (!t.isDown && ofConnected) continue; // Only active outages when connected ...
            int code = ofConnected ? t.statusCode : -1;
            String comment = ofConnected ? t.description : "Not Connected";
            String json = "{\"url_path\":"+JSONObject.quote(t.url)+",\"service_name\":"+JSONObject.quote(t.serviceName)+",\"status_code\":"+code+",\"description\":"+JSONObject.quote(String.valueOf(comment))+"}";
            JSONObject trigger = DiagnosticsUtils.parseJson(json);
            array.put(trigger);
        }
        JSONObject extras = new JSONObject();
        DiagnosticsUtils.putJson(extras, "error_triggers", array);
        return extras;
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
        // periodOn = Delay between 2 checks, when service (all urls PING=OK) is ON
        periodOnMs  = 1000*config.getInt(prefix+"periodOn", -1);
        // periodOff = Range of delays between 2 checks, when service (at least one url PING=KO) is LIMITED
        // -> the delay is picked between minPeriod and maxPeriod
        offMinPeriodMs  = 1000*config.getInt(prefix+"periodOff/minPeriod", -1);
        // Periods are in seconds, as in NetworkMonitor. A missing key gives -1000 and fails the
        // check below.
        offMaxPeriodMs  = 1000*config.getInt(prefix+"periodOff/maxPeriod", -1);
        // MaxFailures = Number of consecutive failed checks of a service before we stop monitoring this service
        maxFailures = config.getInt(prefix+"maxFailures", -1);

        if (periodOnMs <= 0 || offMinPeriodMs <= 0 || offMaxPeriodMs <= 0) {
            return DiagnosticsUtils.logErrorWithFallback("ServiceMonitoring : periods must be defined and positive", Boolean.FALSE);
        }

        //-------- Monitored URLs --------
        int nbUrl = config.getArrayLength(prefix+"monitoredUrls");
        // A length of 0 or less means the array is missing or empty.
        if (nbUrl <= 0) {
            return DiagnosticsUtils.logErrorWithFallback("ServiceMonitoring : monitoredUrls must be defined", Boolean.FALSE);
        }
        targetUrls = new ArrayList<>();
        for (int iUrl=0; iUrl<nbUrl; ++iUrl) {
            ServiceTarget target = new ServiceTarget();
            target.url = config.getString(prefix + "monitoredUrls/" + iUrl + "/url", "");
            target.serviceName = config.getString(prefix + "monitoredUrls/" + iUrl + "/serviceName", "");
            // One incomplete entry fails the whole init.
            if (target.url.isEmpty() || target.serviceName.isEmpty()){
                return DiagnosticsUtils.logErrorWithFallback("ServiceMonitoring : monitoredUrls must define an URL and a name", Boolean.FALSE);
            }
            targetUrls.add(target);
        }

        String errors = config.getErrors();
        if (!errors.isEmpty()) Log.w("FMA", "ServiceMonitoring : JSON parsing failed ("+errors+")");

        // ----- Memorize reporter and prebuild event fields
        this.reporter = reporter;
        statusEvent = DiagnosticsUtils.addEventFields(new JSONObject(), this.reporter, "SERVICE_ON");
        // The nbUrl > 0 check above guarantees index 0 exists.
        Log.i("FMA", "ServiceMonitoring : init : periods=("+periodOnMs+","+offMinPeriodMs+"/"+offMaxPeriodMs+")"+", 1st url="+targetUrls.get(0).url);
        return true;
    }

    @Override
    public void run() {
        running.set(true);
        while (running.get()) {
            // Check all the configured target (except the one we don't want to monitor anymore because probe failure threshold is reached)
            List<ServiceTarget> failureThresholdReached = new ArrayList<>();
            // Requires init() to have succeeded, since reporter stays null otherwise.
            DiagnosticsUtils.NetworkState netState = DiagnosticsUtils.networkState(this.reporter.parameters.mApplicationContext);
            // Stays -1 when disconnected, so nbTargetKO==0 is false and the state becomes LIMITED
            // with "Not Connected" triggers.
            int nbTargetKO = -1; // nbKO:-1 = Disconnected
            if (netState.connected) {
                nbTargetKO = 0;
                for (ServiceTarget t : targetUrls) {
                    NetUtils.HttpResult result = NetUtils.httpRequest(t.url, "GET", null, null,
                            2000, false);
                    // Any other code counts as down, including 204 or 301.
                    boolean down = (result.code != 200 && result.code != 302); // 200 (OK) or 302 (redirect) : Not down
                    t.description = result.description;
                    t.statusCode = result.code;
                    t.isDown = down;
                    if (down) {
                        ++nbTargetKO;
                        ++t.consecutiveFailures;
                    } else {
                        t.consecutiveFailures = 0;
                    }
                    // Failures are counted only on connected passes. The target is removed only
                    // after the report below, so it still appears in this pass's triggers.
                    if (maxFailures > 0 && t.consecutiveFailures >= maxFailures){
                        Log.i("FMA", "Reached maxFailures on ServiceMonitoring for "+t.serviceName+", monitoring of this service will stop until the next config reload");
                        failureThresholdReached.add(t);
                    }
                }
            }

            // Debug
            Log.d("FMA", "ServiceMonitoring loop (isConnected=" + netState.connected + ", isFirst=" + first +
                    ", isOn=" + on + ", nbKO=" + nbTargetKO+"/"+targetUrls.size() + ")");

            // First evaluation or ON/LIMITED state change -> report the new state
            if (first==true || (nbTargetKO==0) != on) {
                // ON only when connected and every remaining target answered 200 or 302.
                on = nbTargetKO==0;
                first = false;
                String eventType = on ? "SERVICE_ON" : "SERVICE_LIMITED";

                DiagnosticsUtils.putJson(statusEvent, "event_type", eventType);
                DiagnosticsUtils.putJson(statusEvent, "root_cause_analysis", on ? null : buildErrorTriggers(targetUrls, netState.connected));

                // Conditional report of network (null when not connected)
                DiagnosticsUtils.putJson(statusEvent, "network_type", netState.connected ? netState.networkType : null);
                DiagnosticsUtils.putJson(statusEvent, "ip_address", netState.connected ? netState.ipAddress : null);
                if (!running.get()) return;
                String status = this.reporter.sendEvent("service", this.statusEvent, null);
                if (status != null) Log.e("FMA", "ServiceMonitoring : logEvent failed : " + status);
            }

            // For the services already "failureThresholdReached', we remove them from the list to test
            targetUrls.removeAll(failureThresholdReached);
            // With no target left, the thread ends.
            if (targetUrls.size() == 0){
                Log.i("FMA", "Reached maxFailures on all monitored services, service monitoring will stop until the next config reload");
                return;
            }

            // Select a delay until next check according to last known service state
            int delayMs = on ? periodOnMs : NetUtils.randomBetween(offMinPeriodMs, offMaxPeriodMs);
            if (!NetUtils.sleep(delayMs)) return; // Halted
        }
    }

    // ======================================================================================
    //  --- Private attributes ---
    // ======================================================================================
    private static class ServiceTarget {
        String serviceName    = null;
        String url            = null;
        String description    = null;
        int    statusCode     = -1;
        boolean isDown = false;
        int consecutiveFailures  = 0;
    }

    private final AtomicBoolean   running        = new AtomicBoolean(false);
    private boolean               first          = true;
    private boolean               on             = true; // Default until first known state
    private MonitorContext        reporter       = null;

    private int                   periodOnMs     = 0;
    private int                   offMinPeriodMs = 0;
    private int                   offMaxPeriodMs = 0;
    private int                   maxFailures    = 0;

    private JSONObject            statusEvent    = null;
    private List<ServiceTarget>   targetUrls     = null;
}
