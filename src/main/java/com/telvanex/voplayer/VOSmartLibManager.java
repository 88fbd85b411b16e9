/*
 * Declares the session option and value enums and the log level constants for Smartlib settings,
 * but every method body here keeps no state and does no work. The queries isEnabled, isAvailable
 * and isSmartLibInitialized return false, handleEvent returns true, and all other methods return
 * without effect, so call order between init, open, prepare and release has no consequence here.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * Manage Smartlib bindings
 */
public class VOSmartLibManager {
	////////////////////////////////////////////////////////////////////////////////////////////
	//Public constants
	// Session options
	public enum SmartLibStreamingSessionOptions 
	{
    	SMARTLIB_MULTICAST_ONLY,
    	SMARTLIB_ULTRA_LOW_LATENCY_SUPPORT,
    	SMARTLIB_PIP_SESSION,
    	SMARTLIB_REQUEST_LOCAL_NANO_CDN_IF_CONNECTED_TO_WIFI,
    	SMARTLIB_SESSION_KEEPALIVE,
    	SMARTLIB_SESSION_TEARDOWN,
    	SMARTLIB_SESSION_PRECACHE
	}
	
	// Session values
	public enum SmartLibStreamingSessionValues
	{
		SMARTLIB_SESSION_DISABLED,
		SMARTLIB_SESSION_ENABLED,
		SMARTLIB_SESSION_ENABLED_IF_BROADPEAK_DOMAIN
	}

	// Log level values
    public static final int SMARTLIB_LOG_LEVEL_DISABLED = -1;
    /**
     * Levels meant for setSmartLibLogLevel, which ignores its argument.
     */
    public static final int SMARTLIB_LOG_LEVEL_BASIC = 0;
    public static final int SMARTLIB_LOG_LEVEL_VERBOSE = 1;

    ////////////////////////////////////////////////////////////////////////////////////////////
	//Public API
    public boolean isEnabled() {
    	// Returns false even after setEnabled(true), because setEnabled stores nothing.
    	return false;
    }
    
    public void setEnabled(boolean enabled) {
    	
    }
    
    /**
     * The options map is never read, so null or empty maps are accepted, and this body throws no
     * IllegalStateException.
     */
    public void setSmartLibStreamingSessionOptions(Map<SmartLibStreamingSessionOptions, SmartLibStreamingSessionValues> mapOptions) throws IllegalStateException {
    	
    }
    
    public static boolean isAvailable() {
    	return false;
    }
    
    public static void setSmartLibLogLevel(int nLogLevel) {
        
    }
    
    public static void setSmartLibUUID(String szUUID) {
        
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //Internal methods
    public static void initSmartLib(Context context, String szUUID, String szGSC, String szCDC) {
    	
    }

    public static void releaseSmartLib() throws IllegalStateException {
    	
    }
    
    public static boolean isSmartLibInitialized() {
    	return false;
    }
    
	protected void attachPlayer(VOPlayer player) {
		
	}
	
	protected void openSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		
	}

	protected void setSourceUrl(String url) throws IOException, IllegalArgumentException, IllegalStateException {

    }

	/**
	 * Returns true for every event code, extra value and data object, null included.
	 */
	protected boolean handleEvent(int nEvent, int nExtra, Object ojData) {
		return true;
	}
	
	protected void prepare() {
		
	}
	
	protected void close() {
		
	}
	
	protected void release() {
		
	}
	
	protected void reset() {
		
	}
	
	protected VOSmartLibManager() {

	}
	
	/**
	 * The context is not kept, so this behaves the same as the no-argument constructor.
	 */
	protected VOSmartLibManager(Context context) {
		
	}
}
