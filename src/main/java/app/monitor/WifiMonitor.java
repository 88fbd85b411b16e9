/*
 * Samples the current wifi state on a background thread, scores it against server-configured
 * weights, and reports through MonitorContext.sendEvent. configure must succeed before the thread
 * starts, because it sets the manager, scorers, level table and payload envelopes that run,
 * computeScore and buildSummary read. Each loop stores a sample in the shared Storage. It sends an
 * immediate threshold event when the score sum leaves the configured band. Otherwise, once the
 * persisted next-report time has passed, it sends a statistical summary of the stored samples and
 * clears them. stopMonitor ends the loop and waits for the thread.
 */
package app.monitor;

import android.util.Log;

import com.telvanex.analytics.ccda.CcdaUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class WifiMonitor extends Thread {

    private MetricScorer rssiMetric;
    private MetricScorer linkSpeedMetric;
    private MetricScorer pingMetric;
    private MetricScorer frequencyMetric;
    private MetricScorer noiseMetric;

    /**
     * Set by run and cleared by stopMonitor from another thread, hence the atomic flag. It is
     * checked before each iteration and again before sending.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    private MonitorContext manager = null;
    /**
     * Score thresholds that computeScore tests in order. A sum below entry i moves past it, so the
     * table is read as descending.
     */
    private double[] wifiLevels = null;

    // milliseconds period for each main loop check
    private int checkPeriodMs = 0;

    // milliseconds period for each report
    private int reportPeriodMs = 0;

    // the computed timestamp of next report
    private long nextReportTimeMs = 0;

    // number of Wifi samples to keep
    private int maxEvents = 0;

    // threshold send report when score sum < minThreshold or score sum > maxThreshold
    private double minThreshold = -1;
    private double maxThreshold = -1;
    /**
     * Envelopes built once in configure and reused. Each send overwrites their "wifi" key, and
     * sendEvent adds network fields.
     */
    private JSONObject summaryPayload = null;
    private JSONObject thresholdPayload = null;

    /**
     * One weighted term of the score sum, read from a config object with the keys value, coeff,
     * min and max.
     */
    private static class MetricScorer {

        /**
         * True if coeff, min and max are set (non NaN)
         */
        boolean valid;
        /**
         * Read with default 0. Only the noise scorer uses it, as the input to its own normalize,
         * because no noise measurement is taken.
         */
        double value;
        double coefficient;
        double minValue;
        double maxValue;

        /**
         * Reads the score parameters from JSON config
         */
        public MetricScorer(JsonPathReader reader, String prefix) {
            this.value = reader.getDouble(prefix + "value", 0);
            this.coefficient = reader.getDouble(prefix + "coeff", Double.NaN);
            this.minValue = reader.getDouble(prefix + "min", Double.NaN);
            this.maxValue = reader.getDouble(prefix + "max", Double.NaN);

            this.valid = !Double.isNaN(this.coefficient)
                    && !Double.isNaN(this.minValue)
                    && !Double.isNaN(this.maxValue);
        }

        /**
         * Applies min/max clamps and returns the contribution to the sum
         */
        public double normalize(double value) {
            // An invalid scorer contributes 0. For example, coeff 0.5 and a link speed of 72 give
            // 36, which clamp then bounds by min and max.
            return this.valid
                    ? DiagnosticsUtils.clamp(this.coefficient * value, this.minValue, this.maxValue)
                    : 0;
        }
    }

    /**
     * Builds the "wifi_status_summary" send to server
     */
    private JSONObject buildSummary() {
        // Prepare summary object
        JSONObject summary = new JSONObject();
        // Returns null only when there are no rssi samples, so run skips the summary and checks
        // again next loop. An exception stops filling early, and the partial summary is still
        // returned and sent.
        try {
            // Compute rssi summary
            List<Double> rssiValues = this.manager.getDatabase().getRssiValues();
            if (rssiValues == null || rssiValues.size() == 0)
                return null;
            summary.put("rssi_dbm_max", Double.toString(DiagnosticsUtils.maxValue(rssiValues)));
            summary.put("rssi_dbm_min", Double.toString(DiagnosticsUtils.minValue(rssiValues)));
            summary.put("rssi_dbm_average", Double.toString(DiagnosticsUtils.average(rssiValues)));
            summary.put("rssi_dbm_standard_deviation", Double.toString(DiagnosticsUtils.standardDeviation(rssiValues)));

            // Compute linkSpeed summary
            List<Double> linkSpeedValues = this.manager.getDatabase().getLinkSpeeds();
            summary.put("link_speed_max", Double.toString(DiagnosticsUtils.maxValue(linkSpeedValues)));
            summary.put("link_speed_min", Double.toString(DiagnosticsUtils.minValue(linkSpeedValues)));
            summary.put("link_speed_average", Double.toString(DiagnosticsUtils.average(linkSpeedValues)));
            summary.put("link_speed_standard_deviation", Double.toString(DiagnosticsUtils.standardDeviation(linkSpeedValues)));

            // Compute frequency summary
            List<Double> frequencyValues = this.manager.getDatabase().getFrequencies();
            summary.put("frequency_max", Double.toString(DiagnosticsUtils.maxValue(frequencyValues)));
            summary.put("frequency_min", Double.toString(DiagnosticsUtils.minValue(frequencyValues)));
            summary.put("frequency_average", Double.toString(DiagnosticsUtils.average(frequencyValues)));
            summary.put("frequency_standard_deviation", Double.toString(DiagnosticsUtils.standardDeviation(frequencyValues)));

            // Compute ping summary
            List<Double> pingValues = this.manager.getDatabase().getPingValues();
            summary.put("ping_ms_max", Double.toString(DiagnosticsUtils.maxValue(pingValues)));
            summary.put("ping_ms_min", Double.toString(DiagnosticsUtils.minValue(pingValues)));
            summary.put("ping_ms_average", Double.toString(DiagnosticsUtils.average(pingValues)));
            summary.put("ping_ms_standard_deviation", Double.toString(DiagnosticsUtils.standardDeviation(pingValues)));

            // Add last BSSID
            summary.put("bssid", this.manager.getDatabase().getBssids().get(this.manager.getDatabase().getBssids().size() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return summary;
    }

    /**
     * run passes score.index as the score argument, so the "score" key holds the level index, not
     * the sum.
     */
    private JSONObject buildEventJson(DiagnosticsUtils.WifiState wifi, int score) {

        // Create "wifi_status_threshold"
        JSONObject wifiParams = new JSONObject();

        DiagnosticsUtils.putJson(wifiParams, "bssid", wifi.bssid); // String
        DiagnosticsUtils.putJson(wifiParams, "rssi_dbm", wifi.rssi);    // int
        DiagnosticsUtils.putJson(wifiParams, "frequency", wifi.frequency);         // int
        DiagnosticsUtils.putJson(wifiParams, "link_speed", wifi.linkSpeed); // int
        DiagnosticsUtils.putJson(wifiParams, "ping_ms", wifi.pingTime); // int
        DiagnosticsUtils.putJson(wifiParams, "score", score); // int

        return wifiParams;
    }

    public static class WifiScore {

        /**
         * Defaults of -1 mark "no score", returned when wifi is not ready or the monitor is not
         * configured.
         */
        double sum = -1;
        int index = -1;
    }

    /**
     * Computes the sum given of wifi parameters (SNR, ping, ...)
     * based on multipliers in JSON CONFIG
     */
    public WifiScore computeScore(DiagnosticsUtils.WifiState wifi) {
        // A null argument makes the method read the current wifi state itself.
        if (wifi == null)
            wifi = DiagnosticsUtils.wifiState(this.manager.parameters.mApplicationContext);

        // Checks
        if (!wifi.ready) {
            Log.d("FMA", "Wifi.getScore : -1 (not connected)");
            return new WifiScore();
        }

        // Sums all contributions
        if (this.linkSpeedMetric == null || this.pingMetric == null || this.rssiMetric == null
                || this.frequencyMetric == null || this.noiseMetric == null) {
            // The scorers are null until configure has run, so a call before that returns the
            // default -1 score.
            Log.e("FMA", "One of these measure is null: linkSpeed=" + this.linkSpeedMetric
                    + ", pingMs=" + this.pingMetric
                    + ", rssiDbm=" + this.rssiMetric
                    + ", frequency=" + this.frequencyMetric
                    + ", noise=" + this.noiseMetric);
            return new WifiScore();
        }

        // The noise term comes from its configured value rather than the sample. An invalid noise
        // scorer adds 0, because configure does not require it to be valid.
        double sum = this.linkSpeedMetric.normalize(wifi.linkSpeed)
                + this.pingMetric.normalize(wifi.pingTime)
                + this.rssiMetric.normalize(wifi.rssi)
                + this.frequencyMetric.normalize(wifi.frequency);
        if (this.noiseMetric != null) {
            double noiseValue = this.noiseMetric.normalize(this.noiseMetric.value);
            sum += noiseValue;
        }

        // Computes the score index in the levels array
        int index = 0;
        // The index counts leading levels above the sum. With levels 80, 50 and 20, a sum of 90
        // gives 0, 60 gives 1, and 10 gives 3, equal to the table length.
        while ((index < this.wifiLevels.length) && (sum < this.wifiLevels[index]))
            index++;

        // Returns score
        Log.d("FMA", "Wifi.getScore : sum=" + sum + " index=" + index);
        WifiScore score = new WifiScore();
        score.index = index;
        score.sum = sum;
        return score;
    }

    /**
     * Configures Wifi monitor from JSON
    *
     * @return false in case of error
    */
    public boolean configure(MonitorContext manager, JsonPathReader reader, String propPrefix) {
        // Parse
        this.checkPeriodMs = 1000 * reader.getInt(propPrefix + "checkPeriod", -1);
        // Periods are given in seconds. The reportPeriod default 86400 becomes 86,400,000 ms, one
        // day, while the checkPeriod default -1 becomes -1000 and fails the checks below. Values
        // above 2,147,483 seconds overflow the int product.
        this.reportPeriodMs = 1000 * reader.getInt(propPrefix + "reportPeriod", 86400);
        this.maxEvents = reader.getInt(propPrefix + "maxEvents", -1);
        this.minThreshold = reader.getDouble(propPrefix + "minThreshold", -1);
        this.maxThreshold = reader.getDouble(propPrefix + "maxThreshold", -1);

        // Parse 'score' parameters
        this.pingMetric = new MetricScorer(reader, propPrefix + "pingMs/");
        this.rssiMetric = new MetricScorer(reader, propPrefix + "rssiDbm/");
        this.linkSpeedMetric = new MetricScorer(reader, propPrefix + "linkSpeed/");
        this.frequencyMetric = new MetricScorer(reader, propPrefix + "frequency/");
        // The noise scorer is read here, but unlike the other four its validity is not checked
        // below.
        this.noiseMetric = new MetricScorer(reader, propPrefix + "noise/");

        // Parse 'wifi_levels' parameters
        int nbLevels = reader.getArrayLength(propPrefix + "wifiLevels");
        if (nbLevels > 0) {
            this.wifiLevels = new double[nbLevels];
            for (int lvIndex = 0; lvIndex < nbLevels; ++lvIndex) {
                // An entry that cannot be read becomes -1.
                this.wifiLevels[lvIndex] = reader.getDouble(propPrefix + "wifiLevels/" + lvIndex, -1);
            }
        }

        // Reader errors are only logged; the checks that follow decide whether the config is
        // accepted.
        String errors = reader.getErrors();
        if (!errors.isEmpty()) {
            Log.w("FMA", "WifiMonitoring : JSON parsing failed (" + errors + ")");
        }

        // Checks
        boolean err = (this.checkPeriodMs <= 0) || (this.maxEvents <= 0)
                || (this.minThreshold < 0) || (this.maxThreshold < 0)
                || ((this.wifiLevels == null) || (nbLevels <= 0))
                || !this.pingMetric.valid || !this.rssiMetric.valid
                || !this.linkSpeedMetric.valid
                || !this.frequencyMetric.valid;
        // Missing periods, event count, thresholds, level table or any of the four measured
        // scorers reject the config. Both thresholds must be at least 0, so the -1 defaults fail.
        if (err)
            return DiagnosticsUtils.logErrorWithFallback("WifiMonitoring : missing parameters", false);

        // Ok
        this.manager = manager;
        // A stored 0 means no schedule exists yet, so the first summary is set one period from now
        // and saved. A stored value keeps the schedule across restarts.
        this.nextReportTimeMs = this.manager.getDatabase().readLong("wifiNextReportTimestampMs", 0);
        if (this.nextReportTimeMs == 0) {
            this.nextReportTimeMs = System.currentTimeMillis() + this.reportPeriodMs;
            this.manager.getDatabase().writeLong("wifiNextReportTimestampMs", this.nextReportTimeMs);
        }

        this.summaryPayload = DiagnosticsUtils.addEventFields(new JSONObject(), this.manager, "WIFI_STATUS_SUMMARY");
        this.thresholdPayload = DiagnosticsUtils.addEventFields(new JSONObject(), this.manager, "WIFI_STATUS_THRESHOLD");

        Log.i("FMA", "WifiMonitoring : init ok (checkPeriod="
                + this.checkPeriodMs + ", reportPeriod="
                + this.reportPeriodMs + ")");
        return true;
    }

    /**
     * Stop/kill current thread
    */
    public void stopMonitor() {
        Log.i("FMA", "WifiMonitoring stopped");
        // The flag stops the loop, interrupt cuts short a pending sleep, and join waits for run to
        // return. If the thread was never started, join returns at once.
        this.running.set(false);
        this.interrupt();
        try {
            this.join();
        } catch (InterruptedException ignored) {
        }
    }

    /**
    * The thread main loop
    */
    @Override
    public void run() {
        this.running.set(true);

        // Any exception inside an iteration is logged and the loop goes on, so one failed
        // measurement or send does not end monitoring.
        while (this.running.get()) {
            try {
                // Recompute current wifi and scores
                DiagnosticsUtils.WifiState wifi = DiagnosticsUtils.wifiState(this.manager.parameters.mApplicationContext);
                // Add current measure to database
                this.manager.getDatabase().addWifiSample(wifi, this.maxEvents);
                // The sample is stored before scoring whatever the outcome, with maxEvents passed
                // to Storage as the number of samples to keep.
                WifiScore score = computeScore(wifi);

                // Compute 'threshold' events conditions
                boolean onThreshold = (this.maxThreshold != this.minThreshold)
                        && ((score.sum > this.maxThreshold) || (score.sum < this.minThreshold));

                // Wake-up or exit ?
                if (!this.running.get())
                    return;

                // Do it
                Log.d("FMA", "WifiMonitoring loop (nextReport=" + this.nextReportTimeMs +
                        " ,linkSpeed=" + wifi.linkSpeed +
                        ", ping=" + wifi.pingTime +
                        ", freq=" + wifi.frequency +
                        ", score.sum" + score.sum +
                        " score.index" + score.index + ")");

                String error = null;
                // A threshold event takes precedence over a due summary, which waits for a loop
                // where the sum is back inside the band. With thresholds 30 and 90, a sum of 95 or
                // 20 sends on every iteration it persists. A not-ready wifi gives sum -1, which is
                // below any accepted minThreshold.
                if (onThreshold) {
                    // Send immediate report (wifi_status_threshold FMA service event)
                    JSONObject wifiParams = buildEventJson(wifi, score.index);
                    DiagnosticsUtils.putJson(this.thresholdPayload, "wifi", this.manager.structuredLogging ? wifiParams : wifiParams.toString());
                    error = this.manager.sendEvent("wifi", this.thresholdPayload, null);
                } else if (System.currentTimeMillis() > this.nextReportTimeMs) {
                    // Send summary report (wifi_status_summary FMA service event)
                    JSONObject summary = buildSummary();
                    // If no data there, do nothing
                    if (summary != null) {
                        DiagnosticsUtils.putJson(this.summaryPayload, "wifi", this.manager.structuredLogging ? summary : summary.toString());
                        error = this.manager.sendEvent("wifi", this.summaryPayload, null);
                        // The next report time advances and the samples are cleared only after a
                        // successful send. A failed summary is therefore retried on the next loop
                        // with the same samples.
                        if (error == null) {
                            // Set timestamp of next report
                            Log.e("FMA", "WifiMonitoring : summary report sent successfully");
                            this.nextReportTimeMs = System.currentTimeMillis() + this.reportPeriodMs;
                            this.manager.getDatabase().writeLong("wifiNextReportTimestampMs", this.nextReportTimeMs);
                            // Clear database
                            this.manager.getDatabase().clearWifiParams();
                        }
                    }
                }
                if (error != null) {
                    Log.e("FMA", "WifiMonitoring : logEvent failed : " + error);
                }

            } catch (Exception e) {
                Log.e("FMA", "Caught exception in WifiMonitoring loop: " + e.getMessage());
                e.printStackTrace();
                // continue
            }

            // Next call
            if (!CcdaUtils.sleep(this.checkPeriodMs)) {
                // A false return from CcdaUtils.sleep ends the thread even while running is still
                // set.
                break;
            }
        }
    }
}
