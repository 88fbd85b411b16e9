package com.telvanex.drm;

import com.telvanex.exceptions.VOException;
import com.telvanex.exceptions.VOStatusCode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the player SDK's Widevine agent (the SDK is not served): it takes the licence URL
 * and type, and acquireRights() asks the licence server for real: an HTTP POST to the licence URL.
 * A 2xx answer grants one rights entry, which allows persisting the licence unless the type asked
 * for is TEMPORARY; a refusal grants none; no answer throws VOException.
 */
public class VOWidevineAgent {

    public enum EDrmLicenseAcquisitionType {
        PERSISTENT,
        TEMPORARY
    }

    public static class VODrmRightsInfo {
        private final boolean persistAllowed;

        VODrmRightsInfo(boolean persistAllowed) {
            this.persistAllowed = persistAllowed;
        }

        public boolean isPersistAllowed() { return persistAllowed; }
    }

    private String licenseAcquisitionUrl;
    private EDrmLicenseAcquisitionType licenseAcquisitionType;
    private List<VODrmRightsInfo> rightsInfo = Collections.emptyList();

    public void setLicenseAcquisitionURL(String url) {
        this.licenseAcquisitionUrl = url;
    }

    public void setLicenseAcquisitionType(EDrmLicenseAcquisitionType type) {
        this.licenseAcquisitionType = type;
    }

    /** Blocks while the licence server is asked. */
    public synchronized void acquireRights() throws VOException {
        if (licenseAcquisitionUrl == null) {
            throw new VOException(VOStatusCode.ERROR_BAD_ARGUMENTS, "no licence acquisition URL");
        }
        List<VODrmRightsInfo> granted = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(licenseAcquisitionUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.getOutputStream().close();
            if (connection.getResponseCode() / 100 == 2) {
                granted.add(new VODrmRightsInfo(licenseAcquisitionType != EDrmLicenseAcquisitionType.TEMPORARY));
            }
            connection.disconnect();
        } catch (IOException | ClassCastException e) {
            throw new VOException(VOStatusCode.ERROR_GENERAL_FAILURE, "licence server: " + e.getMessage());
        }
        rightsInfo = granted;
    }

    public synchronized List<VODrmRightsInfo> getRightsInfo() {
        return rightsInfo;
    }
}
