/*
 * Stateless helpers for the monitors: basic statistics over lists of doubles, network and Wi-Fi
 * probing, JSON helpers, the shared field sets for events and device parameters, and formatted
 * logging. Most failures are logged under the "FMA" tag and a fallback value is returned instead
 * of an exception being thrown. networkState and wifiState always return a state object whose
 * flags show how far the checks got. addEventFields fills event templates such as BootMonitor's,
 * and buildDeviceParams reads the NetworkState held on MonitorContext.
 */
package app.monitor;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.telvanex.analytics.ccda.FormatUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.time.OffsetDateTime;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosticsUtils {
    /**
     * The flags are set in the order permitted, active, connected, and each one implies the one
     * before it. networkType and ipAddress are filled only once connected is true.
     */
    public static class NetworkState {
        boolean
                permitted = false;
        boolean
                connected = false;
        boolean
                active    = false;
        boolean
                wifi      = false;
        String networkType = null;
        String ipAddress   = null;
    }

    /**
     * Every value stays at its empty or -1 default unless wifiState finds a connected Wi-Fi link.
     * In that case all fields are filled and ready becomes true.
     */
    public static class WifiState {
        public String bssid       = "";
        public int    rssi        = -1;
        public int    signalLevel = -1;
        public int    linkSpeed   = -1;
        public int    frequency   = -1;
        public int    pingTime    = -1;
        public boolean
                ready             = false;
    }

    /**
     * Divides as doubles, so an empty list gives 0.0/0 = NaN rather than throwing.
     */
    static double average(List<Double> a)
    {
        double s = 0;
        for (int i = 0; i < a.size(); i++){
            s = s + a.get(i);
        }
        return s / a.size();
    }

    /**
     * The lower bound is checked first. For example, clamp(15, 0, 10) fails the min test, meets
     * the max test and returns 10, while clamp(-3, 0, 10) returns 0.
     */
    public static <NUM extends Comparable<NUM>> NUM clamp(NUM value, NUM min, NUM max) {
        if (value.compareTo(min) <= 0) {
            return min;
        } else if (value.compareTo(max) >= 0) {
            return max;
        } else {
            return value;
        }
    }

    /**
     * Returns its second argument so a caller can log and assign a fallback in one expression.
     */
    public static <TYPE> TYPE logErrorWithFallback(String e, TYPE v) {
        Log.e("FMA", e);
        return v;
    }

    /**
     * Uses containsKey, so a key that is present but mapped to null returns null, not vDefault. A
     * null map returns vDefault.
     */
    public static <KEY, TYPE> TYPE getOrDefault(Map<KEY, TYPE> map, KEY key, TYPE vDefault) {
        if (map != null) {
            if (map.containsKey(key)) {
                return map.get(key);
            } else {
                return vDefault;
            }
        } else {
            return vDefault;
        }
    }

    /**
     * The two branches give different formats. API 26 and later return an ISO offset such as
     * "+02:00" or "Z". Older versions return milliseconds as text, such as "7200000" for UTC+2.
     * Both include daylight saving at the current instant, and any exception yields null.
     */
    public static String timeZoneOffset() {
        String offset = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                offset = OffsetDateTime.now().getOffset().toString();
            else {
                TimeZone tz = TimeZone.getDefault();
                Calendar cal = Calendar.getInstance(tz);
                long currentTime = cal.getTimeInMillis();
                offset = Integer.toString(tz.getOffset(currentTime));
            }
        } catch (Exception e) {
            offset = logErrorWithFallback("getTimeZoneOffset failed (" + e.getMessage() + ")", null);
        }
        return offset;
    }

    /**
     * Returns the first non-loopback address of the requested family, in the order the interfaces
     * are listed. The family is judged only by whether the text contains a colon.
     */
    public static String localIpAddress(boolean ipv4) {
        String ipAddress = null;
        try {
            for (NetworkInterface intf : Collections.list (NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        String a = addr.getHostAddress();
                        boolean isIpv4 = a.indexOf(':') < 0;
                        int si = a.indexOf('%');
                        // IPv6 results are upper-cased after the zone is cut. For example,
                        // "fe80::1%wlan0" becomes "FE80::1".
                        if ((ipv4 && isIpv4) || (!ipv4 && !isIpv4)) {
                            // IPv6: drop the zone suffix after '%'
                            if (!ipv4)
                                a = (si < 0) ? a.toUpperCase() : a.substring(0, si).toUpperCase();
                            return a;
                        }
                    }
                }
            }
            // Reached only when no address of the requested family exists; exceptions go to the
            // fallback text below instead.
            ipAddress = "No Local IP Available";
        } catch (Exception e) {
            ipAddress = logErrorAndFallback("getLocalIpAddress failed (" + e.getMessage() + ")", "Get Local IP failed");
        }
        return ipAddress;
    }

    /**
     * Builds flat string parameters that describe the device. Entries may be null, which HashMap
     * stores as they are.
     */
    public static Map<String, String> buildDeviceParams(MonitorContext monitorContext, String configVariant) {
        String ipAddress = null;

        NetworkState state = monitorContext.networkInfo;
        // The address is taken from the cached NetworkState only when it reports a connection;
        // otherwise "ip_address" stays null.
        if ((state != null) && state.connected) {
            ipAddress = FormatUtils.formatIpAddress(FormatUtils.parseIpAddress(state.ipAddress), null);
        }

        Map<String, String> map = new HashMap<>();
        map.put("application_version", monitorContext.parameters.mApplicationVersion);
        map.put("firmware_version", monitorContext.parameters.mFirmwareVersion);
        map.put("application", monitorContext.parameters.mApplicationName);
        map.put("device_category", monitorContext.parameters.mDeviceCategory);
        map.put("serial_number", monitorContext.parameters.mSerialNumber);
        map.put("terminal_id", monitorContext.parameters.mTerminalId);
        map.put("vo_player_id", monitorContext.parameters.mPlayerId);
        map.put("time_zone", DiagnosticsUtils.timeZoneOffset());
        // The same literal appears in addEventFields, so the two must be changed together.
        map.put("fma_version", "2.4.1");
        map.put("device_model", "Android");
        map.put("ip_address", ipAddress);
        map.put("config_variant", configVariant);
        return map;
    }

    /**
     * Returns null for null or malformed input and never throws JSONException.
     */
    public static JSONObject parseJson(String jsonString) {
        JSONObject o = null;
        if (jsonString != null) {
            try {
                o = new JSONObject(jsonString);
            } catch (JSONException e) {
            }
        }
        return o;
    }

    /**
     * Returns null for a null array, an out-of-range index or an element that is not an object.
     */
    public static JSONObject getJsonObjectAt(JSONArray jsonArray, int index) {
        JSONObject o = null;
        if (jsonArray != null) {
            try {
                o = jsonArray.getJSONObject(index);
            } catch (JSONException e) {
            }
        }
        return o;
    }

    /**
     * Changes and returns the same object, so a caller can wrap a new JSONObject in the call as
     * BootMonitor does. On Android's org.json, putting a null value removes the key, so missing
     * parameters are left out instead of causing a failure.
     */
    public static JSONObject addEventFields(JSONObject jsonObject, MonitorContext monitorContext, String eventName) {
        putJson(jsonObject, "event_type", eventName);
        putJson(jsonObject, "origin", "FMA");
        putJson(jsonObject, "fma_version", "2.4.1");
        putJson(jsonObject, "origin_version", "2.4.1");
        putJson(jsonObject, "origin_platform", "Android");
        putJson(jsonObject, "operator_name", monitorContext.operatorName);
        putJson(jsonObject, "vo_player_id", monitorContext.parameters.mPlayerId);
        putJson(jsonObject, "device_id", monitorContext.parameters.mDeviceID);
        putJson(jsonObject, "terminal_id", monitorContext.parameters.mTerminalId);
        putJson(jsonObject, "serial_number", monitorContext.parameters.mSerialNumber);
        putJson(jsonObject, "application", monitorContext.parameters.mApplicationName);
        putJson(jsonObject, "device_category", monitorContext.parameters.mDeviceCategory);
        putJson(jsonObject, "firmware_version", monitorContext.parameters.mFirmwareVersion);
        putJson(jsonObject, "application_version", monitorContext.parameters.mApplicationVersion);
        // Unlike buildDeviceParams, the address recorded here is the DHCP gateway, not the
        // device's own address.
        putJson(jsonObject, "ip_address", DiagnosticsUtils.gatewayIp(monitorContext.parameters.mApplicationContext));
        return jsonObject;
    }

    public static void log(String tag, int id, int lvl, String filename, int line, String msg) {
        String tmpMsg;
        if ((filename == null) || filename.isEmpty()) {
            tmpMsg = String.format(Locale.ENGLISH, "[%4d] %s", id, msg);
        } else {
            int i = filename.lastIndexOf("/");
            String n = filename.substring(i + 1, filename.lastIndexOf("."));
            n = n + "." + line;
            tmpMsg = String.format(Locale.ENGLISH, "[%4d] %16s : %s", id, n, msg);
        }
        // levels: 0 and 1 error, 2 warning, 3 info, anything else debug
        switch (lvl) {
            case 3:
                Log.i(tag, tmpMsg);
                break;

            case 0:
            case 1:
                Log.e(tag, tmpMsg);
                break;

            case 2:
                Log.w(tag, tmpMsg);
                break;

            default:
                Log.d(tag, tmpMsg);
                break;
        }
    }

    /**
     * All three permissions must be granted; if any one is missing the result is false.
     */
    public static boolean hasNetworkPermissions(Context context) {
        return (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) &&
                (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) &&
                (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns false for a null object or a JSONException, after printing the stack trace. Callers
     * can ignore the result.
     */
    public static <TYPE> boolean putJson(JSONObject jsonObject, String key, TYPE v) {
        if (jsonObject == null)
            return false;
        try {
            jsonObject.put(key, v);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Collections.max throws NoSuchElementException on an empty list, and minValue does the same
     * through Collections.min.
     */
    static double maxValue(List<Double> a)
    {
        return Collections.max(a);
    }

    /**
     * Times the whole run of the ping process, including its start-up, not the round trip that
     * ping reports. For example, start 1000 and stop 1085 give 85. The exit code is not checked,
     * so an unanswered ping still returns its elapsed time. Only an exception gives -1.
     */
    public static int pingTime(String ip) {
        final int defaultNone = -1;
        int pingMs = defaultNone;
        Process process = null;

        try {
            long startTime = System.currentTimeMillis();
            process = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + ip);
            // Blocks the calling thread until the process exits.
            process.waitFor();
            long stopTime = System.currentTimeMillis();
            pingMs = (int)(stopTime - startTime);
        } catch (Exception e) {
            pingMs = logErrorWithFallback("getPingTime failed (" + e.getMessage() + ")", defaultNone);
        } finally {
            // Runs on every path so the child process is released even when waitFor is
            // interrupted.
            if (process != null) process.destroy();
        }
        return pingMs;
    }

    public static long elapsedRealtimeMillis() {
        // This clock counts from boot and includes deep sleep, which lets BootMonitor subtract it
        // from wall-clock time.
        return SystemClock.elapsedRealtime();
    }

    /**
     * Behaves exactly like logErrorWithFallback; callers in this code use both names.
     */
    public static <TYPE> TYPE logErrorAndFallback(String e, TYPE v) {
        Log.e("FMA", e);
        return v;
    }

    /**
     * Returns fallback text, not null, when there is no Wi-Fi service or no DHCP information.
     */
    public static String gatewayIp(Context applicationContext) {
        WifiManager wifi = (WifiManager) applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = (wifi == null) ? null : wifi.getDhcpInfo();
        return ((dhcpInfo == null) ? "No Gateway IP Available" : FormatUtils.intToIpAddress(dhcpInfo.gateway));
    }

    static double minValue(List<Double> a)
    {
        return Collections.min(a);
    }

    /**
     * At most one failure reason is recorded and logged. Whatever flags were reached before the
     * failure stay set on the returned object.
     */
    public static NetworkState networkState(Context applicationContext) {
        String errorLog = null;
        NetworkState state = new NetworkState();
        if (!hasNetworkPermissions(applicationContext)) errorLog = "Networking permission not granted, failed to check network status";
        else {
            state.permitted = true;
            ConnectivityManager cm = (ConnectivityManager)applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) errorLog = "Network interface is not active";
            else {
                state.active = true;
                if (!activeNetwork.isConnected()) errorLog = "Network interface not connected";
                else {
                    state.connected = true;
                    switch (activeNetwork.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                            state.networkType = "CELLULAR";
                            // Mobile and Ethernet take the first non-loopback IPv4 address from
                            // any interface. Wi-Fi instead asks WifiManager for its own address.
                            // The "OTHER" type leaves ipAddress null.
                            state.ipAddress = localIpAddress(true);
                            break;

                        case ConnectivityManager.TYPE_ETHERNET:
                            state.networkType = "ETHERNET";
                            state.ipAddress = localIpAddress(true);
                            break;

                        case ConnectivityManager.TYPE_WIFI:
                            state.networkType = "WIFI";
                            state.ipAddress = wifiIpAddress(applicationContext);
                            state.wifi = true;
                            break;

                        default:
                            state.networkType = "OTHER";
                            break;
                    }
                    Log.d("FMA", "Network connected via: " + state.networkType + ", ip address : " + state.ipAddress);
                }
            }
        }
        // The fallback is the same partly filled object, so the call only adds the log line.
        if (errorLog != null) state = logErrorAndFallback(errorLog, state);
        return state;
    }

    /**
     * Computes the population deviation by dividing by n. For [2,4,4,4,5,5,7,9] the mean is 5, the
     * squared deviations sum to 32, 32/8 = 4, and the result is 2. An empty list gives NaN.
     */
    public static double standardDeviation(List<Double> a)
    {
        int n = a.size();
        double s = 0;
        for(double x : a)
            s += x;
        double m = s / n;
        s = 0;
        for (double x : a)
            s += Math.pow(x - m, 2.0);
        return Math.sqrt(s/n);
    }

    /**
     * Falls back to descriptive text, not null, when WifiManager or its connection info is
     * unavailable.
     */
    public static String wifiIpAddress(Context applicationContext) {
        WifiManager wifi = (WifiManager)applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = (wifi == null) ? null : wifi.getConnectionInfo();
        return ((wifiInfo == null) ? "No Wifi IP Available" : FormatUtils.intToIpAddress(wifiInfo.getIpAddress()));
    }

    public static WifiState wifiState(Context applicationContext) {
        WifiState state = new WifiState();
        ConnectivityManager connManager = (ConnectivityManager)applicationContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String error = null;
        // Checks the Wi-Fi network specifically, not the active one, so a Wi-Fi link can be
        // measured even when another network is active.
        if ((mWifi == null) || !mWifi.isConnected()) error = "NetworkInfo->not connected";
        else {
            WifiManager wifiManager = (WifiManager)applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager.getConnectionInfo();
            if (wifiInfo == null) error = "WifiInfo->null";
            else {
                state.bssid = wifiInfo.getBSSID();
                state.rssi = wifiInfo.getRssi();
                // Maps the RSSI onto 4 buckets, 0 to 3.
                state.signalLevel = WifiManager.calculateSignalLevel(state.rssi, 4);
                state.linkSpeed = wifiInfo.getLinkSpeed();
                // Runs a blocking ping to the gateway, so this call takes at least as long as that
                // process.
                state.pingTime = pingTime(gatewayIp(applicationContext));
                state.frequency = wifiInfo.getFrequency();
                state.ready = true;
                Log.d("FMA", String.format("bssID=%s rssi=%d:%d speed=%d freq=%d ping=%d ",
                        state.bssid, state.signalLevel, state.rssi, state.linkSpeed, state.frequency, state.pingTime) + wifiInfo);
            }
        }
        if (error != null) state = logErrorAndFallback(error, state);
        return state;
    }

    /**
     * Prefers the files directory, then the app's data directory. Only a null context gives ".".
     */
    public static String filesDirPath(Context applicationContext) {
        String dir = ".";
        if (applicationContext != null) {
            File fileDir = applicationContext.getFilesDir();
            if (fileDir != null) dir = fileDir.getAbsolutePath();
            else {
                ApplicationInfo ai = applicationContext.getApplicationInfo();
                dir = ai.dataDir;
            }
        }
      return dir;
    }
}
