package com.galnevex.common.domain.exceptions

/**
 * The device has no connection.
 */
class OfflineException : Exception()
