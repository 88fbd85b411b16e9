/*
 * Describes one downloaded video event, with optional series, season, episode and poster details
 * for shows. Every field has a default, so an instance can be built with no arguments. It
 * implements Serializable, so it can go through Java object serialization.
 */
package com.galnevex.common.domain.download

import java.io.Serializable

data class DownloadEvent(
    val id: Int = 0,
    val seriesId: String? = null,
    val imageId: String? = null,
    val eventExternalId: String = "",
    val name: String = "",
    val duration: Long = 0,
    val quality: Int = 0,
    val size: Double = 0.0,
    val path: String = "",
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val expireDate: String = "",
    val posterVerticalImage: String? = null,
    val posterHorizontalImage: String? = null,
    val tvShowName: String? = "",
    val localServerUrl: String? = "",
): Serializable
