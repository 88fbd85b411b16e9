package com.galnevex.common.domain.login

/**
 * Account status of the household: Limited accounts have no subscription, Suspended ones have
 * lost access.
 */
sealed class UserStatus {
    object Normal : UserStatus()
    object Limited : UserStatus()
    object Suspended : UserStatus()
}
