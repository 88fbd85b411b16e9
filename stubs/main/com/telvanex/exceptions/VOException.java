package com.telvanex.exceptions;

/**
 * Stand-in for the player SDK's checked exception (the SDK is not served): its message names the
 * status code, then the detail when one is given.
 */
public class VOException extends Exception {

    public VOException(VOStatusCode statusCode) {
        super(statusCode.name());
    }

    public VOException(VOStatusCode statusCode, String message) {
        super(statusCode.name() + ": " + message);
    }
}
