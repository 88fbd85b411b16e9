/*
 * Serializable record of one advertisement: its placement type, media URL and video info id.
 */
package com.galnevex.common.domain.channel

import java.io.Serializable

data class Advertisement(
    val advertisementTypes: AdvertisementTypes = AdvertisementTypes.UNKNOWN,
    val url: String = "",
    val adVideoInfoId: String = ""
) : Serializable
