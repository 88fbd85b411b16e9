/*
 * Value type describing a series with artwork, description, rating, credits, genres and season
 * count.
 */
package com.galnevex.network.guigo.domain.asset

import com.galnevex.network.guigo.domain.model.Attachment

/**
 * Every property is nullable and has no default, so each must be passed explicitly.
 */
data class TvShowSeries(
    val attachments: List<Attachment>?,
    val description: String?,
    val externalId: String?,
    val year: String?,
    val prName: String?,
    val prLevel: Int?,
    val parentalAdvisories: String?,
    val contributors: List<Contributors>?,
    val genres: List<Genre>?,
    val numberOfSeasons: Int?
)
