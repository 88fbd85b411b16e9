/*
 * Immutable value holding a channel's id, name, number and external id.
 */
package com.galnevex.network.guigo.domain.subscriptions

data class PackageChannel(val id: String, val name: String, val number: Int, val externalId: String)
