/*
 * Carries the old (nullable) and new hashed PIN; oldPin and newPin only alias them.
 */
package com.galnevex.common.domain.login

data class UpdatePurchasePinRequest(
    val oldHashedPassword: String?,
    val newHashedPassword: String
) {
    val oldPin: String?
        get() = oldHashedPassword
    val newPin: String
        get() = newHashedPassword
}
