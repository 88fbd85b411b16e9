/*
 * Holds the account's credit as a Double, with no currency attached.
 */
package com.galnevex.common.domain.login

data class UserBalance(
    val credit: Double
)
