package com.telvanex.exceptions;

/**
 * Stand-in for the player SDK's status codes (the SDK is not served): the codes its callers and
 * the stand-ins name.
 */
public enum VOStatusCode {
    SUCCESS,
    ERROR_GENERAL_FAILURE,
    ERROR_BAD_ARGUMENTS,
    ERROR_FILE_ACCESS
}
