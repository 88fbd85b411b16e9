package com.telvanex.drm.impl;

import android.content.Context;

import com.telvanex.exceptions.VOException;
import com.telvanex.exceptions.VOStatusCode;
import com.telvanex.voplayer.VOPlayer;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the player SDK's DRM agent base class (the SDK is not served): the members
 * PlayReadyDrmAgent uses. initialize() keeps the application context, and an agent's DRM session
 * is usable from then on. No caller sets a personalization server or licence cookies.
 */
abstract class DrmAgent {

    enum EDrmType {
        DRM_TYPE_PLAYREADY
    }

    protected final EDrmType drmType;
    protected final VOPlayer player;

    protected DrmAgent(Context context, EDrmType drmType, VOPlayer player) {
        this.drmType = drmType;
        this.player = player;
    }

    static void initialize(Context context) throws VOException {
        if (context == null) throw new VOException(VOStatusCode.ERROR_BAD_ARGUMENTS, "no context");
        DrmHelperUtils.setContext(context.getApplicationContext());
    }

    static boolean isSupported(EDrmType drmType, VOPlayer player) {
        return DrmHelperUtils.getContext() != null && player != null;
    }

    static String buildSecurityLevelProperty(int level) {
        return "security level " + level;
    }

    protected void checkDrmSession() throws VOException {
        if (DrmHelperUtils.getContext() == null) {
            throw new VOException(VOStatusCode.ERROR_GENERAL_FAILURE, "DRM not initialized");
        }
    }

    protected Map<String, String> getLicenseAcquisitionCookies() {
        return Collections.emptyMap();
    }

    /** "name=value" pairs joined by "; ", or null when there are none. */
    protected String generateCookiesHeader(Map<String, String> cookies) {
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            if (header.length() > 0) header.append("; ");
            header.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        return header.length() > 0 ? header.toString() : null;
    }

    protected String getPersonalizationServerUrl() {
        return null;
    }

    /** Remote personalization needs a personalization server, which no caller sets. */
    public void performPersonalization() throws VOException {
        throw new VOException(VOStatusCode.ERROR_GENERAL_FAILURE, "no personalization server");
    }

    /** Only a personalization server would take the data. */
    protected void setPersonalizationPublicData(String data) {
    }
}
