/*
 * The username, password and first name a new account is registered with.
 */
package com.galnevex.common.domain.register

data class RegisterParams(
    val username: String,
    val password: String,
    val firstName: String
)
