package com.galnevex.common.domain.login

/**
 * Account status of the household: Limited accounts have no subscription, Suspended ones have
 * lost access.
 */
sealed class UserStatus {
    object Normal : UserStatus()
    object Limited : UserStatus()
    object Suspended : UserStatus()

    /**
     * Normal and Limited accounts may refresh their session; a Suspended one may not.
     */
    fun isValidUser(): Boolean = this != Suspended
}
