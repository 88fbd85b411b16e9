/*
 * One security group of a video: its external id and type.
 */
package com.galnevex.network.guigo.domain.subscriptions

data class AggregatedVideoSecurityGroup(
    val externalId: String,
    val type: String
)
