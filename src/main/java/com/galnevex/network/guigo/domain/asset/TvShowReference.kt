/*
 * Holds the ids, names and numbers that place one episode within a show and season.
 */
package com.galnevex.network.guigo.domain.asset

/**
 * Every property has a default, so a no-argument instance holds blank strings and zeros.
 */
data class TvShowReference(
    val seriesExternalId: String = "",
    val seasonExternalId: String = "",
    val responseElementType: String = "",
    val seriesName: String = "",
    val seasonName: String = "",
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
)
