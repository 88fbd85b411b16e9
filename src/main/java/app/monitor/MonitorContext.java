/*
 * Connects the app's analytics calls to a Ccda instance and manages the monitoring sub-services
 * that a server config enables. initialize must run first: it builds the device description,
 * initializes Ccda, opens a channel to the configuration URL and stores the returned handle. Ccda
 * then reports back through onCcdaEvent. A "config" event tears down any running sub-services,
 * rebuilds them with parseConfig and starts them, after which logToReporter and logEvent can
 * deliver data. Every outgoing payload goes through sendEvent, which stamps network fields and
 * pushes on the stored handle; terminate stops everything and releases Ccda.
 */
package app.monitor;

import android.util.Log;

import com.telvanex.analytics.VOFmaManager;
import com.telvanex.analytics.VOFmaParameters;
import com.telvanex.analytics.ccda.Ccda;
import com.telvanex.analytics.ccda.CcdaUtils;
import com.telvanex.analytics.exceptions.VOAnalyticsException;
import com.telvanex.analytics.exceptions.VOAnalyticsStatusCode;

import java.util.Map;

import org.json.JSONObject;

public class MonitorContext {

    /**
     * Configuration listener
     */
    private VOFmaManager.VOFmaManagerInitListener initListener = null;

    /**
     * CCDA
     */
    private Ccda.EventListener ccdaEventListener = null;
    private Ccda.LogListener ccdaLogListener = null;
    private Ccda ccda = null;
    /**
     * Stays -1 until ccda.open succeeds in initialize, and terminate resets it to -1; sendEvent
     * pushes on whatever value it holds.
     */
    private int ccdaHandle = -1;
    /**
     * Set true only after a config has been parsed and its sub-services started; stopSubServices
     * clears it.
     */
    private boolean started = false;

    /**
     * Sub services
     */
    private BootMonitor bootMonitor = null;
    private NetworkMonitor networkMonitor = null;
    private ServiceMonitor serviceMonitor = null;
    private WifiMonitor wifiMonitor = null;
    /**
     * Each batcher stays null unless the config lists its sub-service as active, and logToReporter
     * drops events for the null ones.
     */
    private LogBatcher navigationReporter = null;
    private LogBatcher playbackReporter = null;
    private LogBatcher searchReporter = null;
    private LogBatcher contentRatingReporter = null;
    /**
     * Reusable envelope for logEvent. Null means the logging sub-service is not active, which
     * makes logEvent a no-op.
     */
    private JSONObject loggingObject = null;

    /**
     * Other attributes
     */
    public VOFmaParameters parameters = null;
    public String operatorName = null;
    protected Storage database = null;
    protected DiagnosticsUtils.NetworkState networkInfo = null;
    /**
     * When true, nested log entries are sent as JSON objects. When false, they are serialized to
     * strings first, and LogBatcher switches to numbered keys.
     */
    protected boolean structuredLogging = true;

    /**
     * Asks CCDA to compute wifi score
     */
    public int getWifiLevel(DiagnosticsUtils.WifiState wifi) {
        // Returns -1 when no wifi sub-service has been configured. Otherwise it returns the index
        // from computeScore, which is itself -1 when wifi is not ready.
        if (this.wifiMonitor == null)
            return -1;

        WifiMonitor.WifiScore score = this.wifiMonitor.computeScore(wifi);
        return score.index;
    }

    /**
     * Sends event to CCDA
     */
    public String sendEvent(String title, JSONObject data, DiagnosticsUtils.NetworkState net) {

        // Add common parameters
        if (net == null) {
            // Callers pass null to have the current network state read at send time.
            net = DiagnosticsUtils.networkState(this.parameters.mApplicationContext);
        }

        // These keys are written into the caller's object in place. The reused payloads of the
        // batchers and monitors therefore carry the latest values, overwriting those from the
        // previous send.
        DiagnosticsUtils.putJson(data, "network_type", net.networkType);         // String
        DiagnosticsUtils.putJson(data, "ip_address", net.ipAddress); // String
        DiagnosticsUtils.putJson(data, "timestamp", CcdaUtils.formatTimestamp(-1L));

        // Serialize in JSON format
        String jsonData = data.toString();
        Log.d("FMA", "send event : " + jsonData);

        // A zero return from push means success and yields null. Any other code becomes a readable
        // message that callers log or throw.
        int ret = this.ccda.push(this.ccdaHandle, title, jsonData);
        return ret == 0 ? null : ("ccda.push returned " + Ccda.error_string(ret));
    }

    public void pollBoot() {
        if (this.bootMonitor != null) {
            this.bootMonitor.clearStoredBoot();
        }
    }

    /**
     * Returns null on success or a short error text. Config paths use slash-separated segments;
     * for example, the third list entry is read under "subServiceList/2/".
     */
    private String parseConfig(String jsonBody) {

        JsonPathReader reader = new JsonPathReader(jsonBody);
        // Extract service_id
        String service = reader.getString("serviceId", "");
        // The checks run in order and the first failure returns. Nothing is created for a config
        // that has another service id, is not valid, or has no operator name.
        if (!service.equals("FMA"))
            return "invalid JSON config";

        // Parse 'isValid'
        boolean isValid = reader.getBoolean("isValid", false);
        if (!isValid)
            return "JSON config not available";

        // Global Operator Name
        this.operatorName = reader.getString("operatorName", "");
        if (this.operatorName.isEmpty())
            return "JSON config has no operator name";

        // See which sub-services to activate
        int iService;
        int serviceCount = reader.getArrayLength("subServiceList");
        // An empty or missing list only logs a warning; the config is still accepted and no
        // sub-service runs.
        if (serviceCount <= 0) {
            // Error
            Log.w("FMA", "no sub service found");
        }
        for (iService = 0; iService < serviceCount; ++iService) {
            // Parse
            String propPrefix = "subServiceList/" + iService + "/";
            boolean isActive = reader.getBoolean(propPrefix + "isActive", false);
            if (!isActive)
                continue;

            // Get service Id
            String subId = reader.getString(propPrefix + "subServiceId", "");
            // Ids that match no case are skipped, and a repeated id replaces the object created
            // for an earlier entry. A failed init returns at once, leaving later entries unread.
            switch (subId) {
                case "service":
                    this.serviceMonitor = new ServiceMonitor();
                    if (!this.serviceMonitor.init(this, reader, propPrefix)) {
                        return "Service monitoring config failed";

                    }
                    break;
                case "boot":
                    this.bootMonitor = new BootMonitor();
                    if (!this.bootMonitor.init(this, reader, propPrefix)) {
                        return "Boot monitoring config failed";
                    }
                    break;
                case "network":
                    this.networkMonitor = new NetworkMonitor();
                    if (!this.networkMonitor.init(this, reader, propPrefix)) {
                        return "Network monitoring config failed";
                    }
                    break;
                case "wifi":
                    this.wifiMonitor = new WifiMonitor();
                    if (!this.wifiMonitor.configure(this, reader, propPrefix)) {
                        return "Wifi monitoring config failed";
                    }
                    break;
                // The batchers read their limits from the same entry and report no failure, so
                // these cases never abort parsing.
                case "playback":
                    this.playbackReporter = new LogBatcher(this, "APP_PLAYBACK_SESSION", "playback", reader, propPrefix);
                    break;
                case "navigation":
                    this.navigationReporter = new LogBatcher(this, "UI_NAVIGATION_SESSION_REPORT", "navigation", reader, propPrefix);
                    break;
                case "search":
                    this.searchReporter = new LogBatcher(this, "UI_SEARCH_REPORT", "search", reader, propPrefix);
                    break;
                case "content_rating":
                    this.contentRatingReporter = new LogBatcher(this, "UI_CONTENT_RATING", "content_rating", reader, propPrefix);
                    break;
                case "logging":
                    // Only the envelope is prepared here; logEvent adds events one at a time.
                    this.loggingObject = new JSONObject();
                    DiagnosticsUtils.addEventFields(this.loggingObject, this, "LOG_EVENT");
                    break;
            }
        }

        Log.i("FMA", "config well loaded at FMA level");
        return null;
    }

    /**
     * Halts only the three monitors that have a halt or stop call, then drops every reference.
     * Events still buffered in the batchers are discarded with them, and bootMonitor is simply
     * dropped.
     */
    private void stopSubServices() {
        Log.v("FMA", "stop all sub-services");
        if (this.networkMonitor != null) {
            this.networkMonitor.halt();
        }
        if (this.serviceMonitor != null) {
            this.serviceMonitor.halt();
        }
        if (this.wifiMonitor != null) {
            // stopMonitor waits for the wifi thread to finish before its reference is cleared.
            this.wifiMonitor.stopMonitor();
        }

        this.networkMonitor = null;
        this.serviceMonitor = null;
        this.wifiMonitor = null;
        this.bootMonitor = null;
        this.navigationReporter = null;
        this.playbackReporter = null;
        this.loggingObject = null;
        this.searchReporter = null;
        this.contentRatingReporter = null;
        this.started = false;
        Log.d("FMA", "stop all done");
    }

    /**
     * This method get notified when CCDA has a message
     * This can be a config from Server, a failure, a sent notification or an exit
     * @param id call Id
     * @param event_type Type of event (config, failure, exit or sent)
     * @param msg Message content (or error message or possible config)
     */
    private void onCcdaEvent(int id, String event_type, String msg) {
        Log.d("FMA", "========= id=" + id + " type=" + event_type + " '" + msg + "'");

        // Check type of message
        switch (event_type) {
            // Event types other than the four handled here are ignored.
            case "exit":
                // Simply informative
                Log.i("FMA", "CCDA stopped");
                // Ccda no longer runs, so the sub-services are stopped and started becomes false.
                stopSubServices();
                break;
            case "sent":
                // Simply informative
                Log.i("FMA", "CCDA sent : " + msg);
                break;
            case "failure":
                Log.e("FMA", "failure from CCDA : " + msg);
                break;
            case "config": {

                // Stopping first means a repeated config replaces the running services rather than
                // adding a second set of threads.
                this.stopSubServices();

                // Proceed with config well retrieved
                String error = this.parseConfig(msg);
                // Sub-services are started only when the whole config parsed: the boot monitor
                // reports once, and the others start their own loops. The listener hears the
                // outcome either way. This is the only signal that initialization finished, since
                // initialize returns before the config arrives.
                if (error == null) {
                    // Start the configured sub-services
                    if (this.bootMonitor != null)
                        this.bootMonitor.report();
                    if (this.wifiMonitor != null)
                        this.wifiMonitor.start();
                    if (this.networkMonitor != null)
                        this.networkMonitor.start();
                    if (this.serviceMonitor != null)
                        this.serviceMonitor.start();

                    this.started = true;
                    if (this.initListener != null)
                        this.initListener.onInitCompleted();
                } else {
                    Log.e("FMA", "receive config failed : " + error);
                    if (this.initListener != null)
                        this.initListener.onInitFailed();
                }
                break;
            }
        }
    }


    /**
     * Routes a report to the batcher for its event type. Types with no case here, or whose
     * sub-service is inactive, are logged and dropped. A failed flush propagates as
     * VOAnalyticsException.
     */
    public void logToReporter(
            VOFmaManager.VOEventSeverity severity,
            VOFmaManager.VOEventType eventType,
            String eventName,
            JSONObject json) throws VOAnalyticsException {
        LogBatcher reporter = null;
        switch (eventType) {
            case NAVIGATION:
                reporter = this.navigationReporter;
                break;
            case SEARCH:
                reporter = this.searchReporter;
                break;
            case PLAYBACK:
                reporter = this.playbackReporter;
                break;
            case CONTENT_RATING:
                reporter = this.contentRatingReporter;
                break;
        }
        if (reporter == null) {
            Log.d("FMA", "log '" + eventName + "'ignored");
        } else {
            reporter.add(severity, eventName, json);
        }
    }
    /**
     * Sends one log entry immediately, without batching. Null arguments are rejected before the
     * enabled check, so they throw even when logging is off.
     */
    public void logEvent(
            VOFmaManager.VOEventSeverity severity,
            String eventName,
            String message) throws VOAnalyticsException {
        if (severity == null || eventName == null || message == null)
            throw new VOAnalyticsException(VOAnalyticsStatusCode.ERROR_BAD_ARGUMENTS);
        if (this.loggingObject == null) {
            Log.w("FMA", "logEvent '" + eventName + "'ignored (logging disabled)");
            return;
        }
        long t = System.currentTimeMillis();
        JSONObject log = new JSONObject();
        DiagnosticsUtils.putJson(log, "severity", severity);
        DiagnosticsUtils.putJson(log, "title", eventName); // String
        DiagnosticsUtils.putJson(log, "msg", message); // String
        DiagnosticsUtils.putJson(log, "readable_timestamp", CcdaUtils.formatTimestamp(t));
        DiagnosticsUtils.putJson(log, "timestamp", t); // Long

        // The shared envelope is reused, so each call overwrites log_event and sendEvent adds
        // fresh network fields.
        DiagnosticsUtils.putJson(this.loggingObject, "event_type", "LOG_EVENT");
        if (this.structuredLogging) {
            DiagnosticsUtils.putJson(this.loggingObject, "log_event", log);
        } else {
            DiagnosticsUtils.putJson(this.loggingObject, "log_event", log.toString());
        }

        String error = sendEvent("logging", this.loggingObject, null);
        if (error != null) {
            throw new VOAnalyticsException(VOAnalyticsStatusCode.ERROR_GENERAL_FAILURE, error);
        }
    }

    /**
     * Sets up Ccda and opens the config channel, returning once the channel is open. The config
     * itself arrives later through onCcdaEvent, which reports to initListener. Throws for a null
     * parameter object or URL, and for any nonzero Ccda status.
     */
    public void initialize(VOFmaParameters fmaParam, VOFmaManager.VOFmaManagerInitListener initListener, VOFmaManager.InitCallback initCallback) throws VOAnalyticsException {
        // Parameter check
        if (fmaParam == null || fmaParam.mConfigurationUrl == null)
            throw new VOAnalyticsException(VOAnalyticsStatusCode.ERROR_BAD_ARGUMENTS);

        // Attach CCDA listeners
        this.ccdaLogListener = new Ccda.LogListener() {
            @Override
            public void onLog(int id, int level, String file, int line, String message) {
                DiagnosticsUtils.log("CCDA", id, level, file, line, message);
            }
        };

        // Attach CCDA listeners
        this.ccdaEventListener = new Ccda.EventListener() {
            @Override
            public void onEvent(int id, String event_type, String msg) {
                onCcdaEvent(id, event_type, msg);
            }
        };

        // State is reset before anything can fail, so a failed call leaves started false and no
        // stored handle.
        this.ccdaHandle = -1;
        this.started = false;
        this.initListener = initListener;
        this.parameters = fmaParam;

        // Create environment
        this.ccda = new Ccda();
        this.database = new Storage(fmaParam.mApplicationContext, "FMA_DATABASE");
        this.networkInfo = DiagnosticsUtils.networkState(fmaParam.mApplicationContext);

        // Traverse CCDA interface
        Log.i("FMA", "link CCDA (" + Ccda.get_info() + ")");
        // The same device values are written twice: under capitalized keys, and under lower-case
        // keys used as http parameters.
        JSONObject obj = new JSONObject();
        DiagnosticsUtils.putJson(obj, "DeviceID", fmaParam.mDeviceID); // String
        DiagnosticsUtils.putJson(obj, "PlayerID", fmaParam.mPlayerId); // String
        DiagnosticsUtils.putJson(obj, "TerminalID", fmaParam.mTerminalId); // String
        DiagnosticsUtils.putJson(obj, "SerialNumber", fmaParam.mSerialNumber); // String
        DiagnosticsUtils.putJson(obj, "DeviceCategory", fmaParam.mDeviceCategory);
        DiagnosticsUtils.putJson(obj, "ApplicationName", fmaParam.mApplicationName); // String
        DiagnosticsUtils.putJson(obj, "FirmwareVersion", fmaParam.mFirmwareVersion); // String
        DiagnosticsUtils.putJson(obj, "ApplicationVersion", fmaParam.mApplicationVersion); // String

        // http parameters
        DiagnosticsUtils.putJson(obj, "device_id", fmaParam.mDeviceID); // String
        DiagnosticsUtils.putJson(obj, "player_id", fmaParam.mPlayerId); // String
        DiagnosticsUtils.putJson(obj, "terminal_id", fmaParam.mTerminalId); // String
        DiagnosticsUtils.putJson(obj, "serial_number", fmaParam.mSerialNumber); // String
        DiagnosticsUtils.putJson(obj, "device_category", fmaParam.mDeviceCategory);
        DiagnosticsUtils.putJson(obj, "application_name", fmaParam.mApplicationName); // String
        DiagnosticsUtils.putJson(obj, "firmware_version", fmaParam.mFirmwareVersion); // String
        DiagnosticsUtils.putJson(obj, "application_version", fmaParam.mApplicationVersion); // String

        DiagnosticsUtils.putJson(obj, "StoragePeriod", 0);                       // int
        DiagnosticsUtils.putJson(obj, "WorkingDir", DiagnosticsUtils.filesDirPath(fmaParam.mApplicationContext)); //String
        DiagnosticsUtils.putJson(obj, "trace_level", "*:4");         // String
        DiagnosticsUtils.putJson(obj, "first_recall_delay_sec", "300"); // String

        // Put extras
        if (fmaParam.mExtraParams != null) {
            // Extras are written after the fixed keys, so an extra with the same name is the last
            // value put for that key.
            for (Map.Entry<String, Object> entry : fmaParam.mExtraParams.entrySet()) {
                DiagnosticsUtils.putJson(obj, entry.getKey(), entry.getValue());
            }
        }

        // Initialization with JSON data
        Log.i("FMA", "URL='" + fmaParam.mConfigurationUrl + "' CCDA.initialize(" + obj.toString() + ")");
        int ret = this.ccda.initialize(obj.toString(), this.ccdaLogListener);
        if (ret != 0) {
            throw new VOAnalyticsException(VOAnalyticsStatusCode.ERROR_GENERAL_FAILURE, "ccda.initialize returned " + Ccda.error_string(ret));
        }

        // A config_variant extra must be a String, since the cast throws ClassCastException
        // otherwise; when it is absent the value is null.
        String configVariant = (String) DiagnosticsUtils.getOrDefault(fmaParam.mExtraParams, "config_variant", null);

        // Prepare URL params
        String paramStr = CcdaUtils.toQueryString(DiagnosticsUtils.buildDeviceParams(this, configVariant));
        String fullUrl = fmaParam.mConfigurationUrl + "?" + paramStr;

        // open returns a non-negative handle or a negative error code, which is negated before
        // lookup. On failure Ccda is terminated before throwing, so no initialized instance is
        // left behind.
        ret = this.ccda.open("FMA", fullUrl, this.ccdaEventListener);
        if (ret < 0) {
            this.ccda.terminate();
            throw new VOAnalyticsException(VOAnalyticsStatusCode.ERROR_GENERAL_FAILURE, "ccda.open returned " + Ccda.error_string(-ret));
        }
        this.ccdaHandle = ret;
    }

    public Storage getDatabase() { return this.database; }

    public boolean isStarted() { return this.started; }

    /**
     * Must follow a successful initialize. ccda is used here and then set to null, so the method
     * runs once per initialize.
     */
    public void terminate() {
        this.stopSubServices();

        // CCDA
        this.ccda.close(this.ccdaHandle);

        this.ccda.terminate();
        this.ccda = null;

        this.ccdaLogListener = null;
        this.ccdaEventListener = null;
        this.ccdaHandle = -1;
    }

}
