package com.telvanex.analytics.exceptions;

/**
 * Stand-in for the analytics SDK's status codes (the SDK is not served): the two its callers name.
 */
public enum VOAnalyticsStatusCode {
    ERROR_GENERAL_FAILURE,
    ERROR_BAD_ARGUMENTS
}
