/*
 * Describes one video with attachments, extra fields, an optional pricing matrix and security
 * groups.
 */
package com.galnevex.network.guigo.domain.asset

import com.galnevex.network.guigo.domain.model.Attachment
import com.galnevex.network.guigo.domain.model.Extrafield
import com.galnevex.network.guigo.domain.subscriptions.AggregatedVideoSecurityGroup

/**
 * The first four properties are mutable; externalId, isSecured and securityGroups have no
 * defaults.
 */
data class UniqueVideo(
    var externalId: String?,
    var attachments: List<Attachment>? = emptyList(),
    var extrafields: List<Extrafield>? = emptyList(),
    var pricingMatrixId: String? = null,
    val isSecured: Boolean,
    val securityGroups: List<AggregatedVideoSecurityGroup>?
)
