/*
 * Contract for reporting a FirebaseEvent to analytics, however implementations send it.
 */
package com.galnevex.common.domain

interface FirebaseInterface {
    fun sendHouseholdAndApp(event: FirebaseEvent)
}
