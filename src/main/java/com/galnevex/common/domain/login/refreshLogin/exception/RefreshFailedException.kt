/*
 * An exception with no message or cause; callers can only tell it apart by its type.
 */
package com.galnevex.common.domain.login.refreshLogin.exception

class RefreshFailedException : Exception()
