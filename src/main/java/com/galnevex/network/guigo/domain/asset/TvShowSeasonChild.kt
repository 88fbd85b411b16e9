/*
 * Value type for one season entry, linked to its series through seriesExternalId.
 */
package com.galnevex.network.guigo.domain.asset

import com.galnevex.network.guigo.domain.model.Attachment

/**
 * Every property is required and non-null.
 */
data class TvShowSeasonChild(
    val externalId: String,
    val year: String,
    val seriesName: String,
    val attachments: List<Attachment>,
    val description: String,
    val seriesExternalId: String
)
