/*
 * One video by external id, its secured flag and security groups.
 */
package com.galnevex.network.guigo.domain.subscriptions

data class AggregatedVideoUnique(
    val isSecured: Boolean,
    val securityGroups: List<AggregatedVideoSecurityGroup>,
    val externalId: String
)
