/*
 * Holds a notification's id, address list and message; every field is nullable.
 */
package com.galnevex.network.guigo.domain.notifications

data class NotificationResult(
    val id: String?,
    val addresses: List<String>?,
    val message: String?
)
