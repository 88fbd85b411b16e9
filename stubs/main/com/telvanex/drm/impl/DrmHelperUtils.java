package com.telvanex.drm.impl;

import android.content.Context;

import com.telvanex.exceptions.VOException;
import com.telvanex.exceptions.VOStatusCode;

/**
 * Stand-in for the player SDK's DRM helpers (the SDK is not served): the application context kept
 * by DrmAgent.initialize, and the status-to-exception step.
 */
final class DrmHelperUtils {
    private static Context context;

    private DrmHelperUtils() { }

    static synchronized void setContext(Context applicationContext) {
        context = applicationContext;
    }

    static synchronized Context getContext() {
        return context;
    }

    static void throwVOException(VOStatusCode status) throws VOException {
        throw new VOException(status);
    }
}
