package com.telvanex.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's start parameters (the SDK is not served): the fields
 * app.monitor reads. The caller fills them in.
 */
public class VOFmaParameters {
    public Context mApplicationContext;
    /** Where Ccda fetches the monitoring configuration; events go back to the same server. */
    public String mConfigurationUrl;
    public String mDeviceID;
    public String mPlayerId;
    public String mTerminalId;
    public String mSerialNumber;
    public String mDeviceCategory;
    public String mApplicationName;
    public String mFirmwareVersion;
    public String mApplicationVersion;
    /** Extra CCDA settings; "config_variant" (a String) is also sent with the configuration request. */
    public Map<String, Object> mExtraParams;
}
