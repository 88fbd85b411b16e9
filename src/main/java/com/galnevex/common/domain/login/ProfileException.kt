package com.galnevex.common.domain.login

/**
 * Thrown when a profile request is refused.
 */
class ProfileException : Exception()
