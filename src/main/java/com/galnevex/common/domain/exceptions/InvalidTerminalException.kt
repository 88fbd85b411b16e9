package com.galnevex.common.domain.exceptions

/**
 * The server no longer knows this device.
 */
class InvalidTerminalException : Exception()
