package com.galnevex.common.domain

/**
 * Checks on the account status made when a session is refreshed.
 */
interface UserStatusValidator
