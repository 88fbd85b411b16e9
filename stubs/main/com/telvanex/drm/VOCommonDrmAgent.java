package com.telvanex.drm;

import com.telvanex.exceptions.VOException;

/**
 * Stand-in for the player SDK's common DRM agent interface (the SDK is not served): the members
 * the DRM agents in com.telvanex.drm.impl implement.
 */
public interface VOCommonDrmAgent {

    /** A licence challenge produced by an agent. */
    interface VODrmChallenge {
    }

    String getVersion() throws VOException;

    boolean isSupported();

    int getSecurityLevel();

    String getSecurityLevelString();

    void setSecurityLevel(int level);

    void performPersonalization() throws VOException;

    void setPersonalizationCustomData(String data);
}
