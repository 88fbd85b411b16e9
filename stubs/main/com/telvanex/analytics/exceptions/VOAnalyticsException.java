package com.telvanex.analytics.exceptions;

/**
 * Stand-in for the analytics SDK's checked exception (the SDK is not served): its message names the
 * status code, then the detail when one is given.
 */
public class VOAnalyticsException extends Exception {

    public VOAnalyticsException(VOAnalyticsStatusCode statusCode) {
        super(statusCode.name());
    }

    public VOAnalyticsException(VOAnalyticsStatusCode statusCode, String message) {
        super(statusCode.name() + ": " + message);
    }
}
