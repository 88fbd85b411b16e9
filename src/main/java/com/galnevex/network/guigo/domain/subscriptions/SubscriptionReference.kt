/*
 * Pairs a name with an external id; SubscriptionPackage holds a list of these.
 */
package com.galnevex.network.guigo.domain.subscriptions

data class SubscriptionReference(
    val name: String,
    val externalId: String
) {
}
