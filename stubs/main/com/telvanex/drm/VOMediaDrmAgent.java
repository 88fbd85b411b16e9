package com.telvanex.drm;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the player SDK's licence-acquiring DRM agent interface (the SDK is not served): the
 * members PlayReadyDrmAgent implements. No caller names a constant of the two enums.
 */
public interface VOMediaDrmAgent extends VOCommonDrmAgent {

    enum EDrmLicenseAcquisitionType {
    }

    enum EDrmLicenseRenewKeyPolicy {
    }

    void enableMultiDrmSession();

    int getMaxSecurityLevel();

    String getMaxSecurityLevelString();

    void setLicenseAcquisitionType(EDrmLicenseAcquisitionType licAcqType);

    void setLicenseValidityThreshold(long validityLimit);

    void setLicenseDurationThreshold(long durationLimit);

    void setLicenseRenewKeyPolicy(EDrmLicenseRenewKeyPolicy policy);

    void setLicenseAcquisitionSslContext(SSLContext sslContext);

    void setPersonalizationSslContext(SSLContext sslContext);
}
