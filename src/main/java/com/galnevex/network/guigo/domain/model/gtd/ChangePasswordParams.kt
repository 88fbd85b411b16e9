/*
 * Serializable request parameters carrying only the new password for a password change.
 */
package com.galnevex.network.guigo.domain.model.gtd

import java.io.Serializable

data class ChangePasswordParams(
    val newPassword: String
): Serializable
