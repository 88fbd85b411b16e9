/*
 * Immutable value holder for an external account balance, kept as Double.
 */
package com.galnevex.network.guigo.domain.login

data class ExternalAccountInfo(
    val balance: Double
)
