package com.telvanex.drm.impl;

/**
 * Stand-in for the player SDK's DRM server message (the SDK is not served): what a DRM server
 * answered when it refused a request, filled in by JniDrmManager.
 */
class JniDrmUserMessage {
    private boolean set = false;
    private String soapMessage;
    private String customData;
    private String redirectUrl;

    void set(String soapMessage, String customData, String redirectUrl) {
        this.set = true;
        this.soapMessage = soapMessage;
        this.customData = customData;
        this.redirectUrl = redirectUrl;
    }

    boolean isSet() { return set; }

    String getSoapMessage() { return soapMessage; }

    String getCustomData() { return customData; }

    String getRedirectUrl() { return redirectUrl; }
}
