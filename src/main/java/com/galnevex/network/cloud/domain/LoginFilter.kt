/*
 * Carries a username and password together, compared by value as a data class.
 */
package com.galnevex.network.cloud.domain

data class LoginFilter(val username: String, val password: String)
