package com.galnevex.common.domain.login.refreshLogin.exception

/**
 * The account's type changed since the session began, so it must log in again.
 */
class UserTypeChangedException : Exception()
