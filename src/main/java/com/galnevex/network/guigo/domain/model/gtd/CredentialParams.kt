/*
 * Serializable request parameters naming a platform, a user identifier, a notification type and
 * the notification destination.
 */
package com.galnevex.network.guigo.domain.model.gtd

import java.io.Serializable

data class CredentialParams(
    val platform: String,
    val userIdentifier: String,
    val notificationType: String,
    val notificationValue: String
):Serializable{
    /**
     * Email-only shortcut that fixes the platform to "vo" and the type to "email", and uses the
     * address as both identifier and destination.
     */
    constructor(email:String): this(
        "vo",
        email,
        "email",
        email
    )
}
