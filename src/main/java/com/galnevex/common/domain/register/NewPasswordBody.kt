/*
 * Immutable body that carries a single new password string and is compared by value.
 */
package com.galnevex.common.domain.register

data class NewPasswordBody(val newPassword: String)
