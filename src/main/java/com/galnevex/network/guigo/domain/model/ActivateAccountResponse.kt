package com.galnevex.network.guigo.domain.model

/**
 * Reply of the OTP account activation; only its HTTP status is read (204 means activated).
 */
class ActivateAccountResponse
