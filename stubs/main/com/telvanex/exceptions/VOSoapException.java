package com.telvanex.exceptions;

/**
 * Stand-in for the player SDK's DRM server error (the SDK is not served): a VOException whose
 * message carries the server's SOAP message, custom data and redirect URL.
 */
public class VOSoapException extends VOException {

    public VOSoapException(VOStatusCode statusCode, String soapMessage, String customData, String redirectUrl) {
        super(statusCode, soapMessage + " (custom data " + customData + ", redirect " + redirectUrl + ")");
    }
}
