/*
 * Collects string constants that name asset and item types. Most values are upper case, but
 * VOD_GIFT, SEASON and CONTENT are not. Some values also differ from their constant names:
 * CATALOGUE_SHOW is "TV_SHOW", CATALOGUE_EVENT is "EVENT" and VIDEO_TICKET is "VIDEOTICKET".
 * String equality is case-sensitive, so keep each value spelled exactly as it is.
 */
package com.galnevex.common.domain.asset

object AssetTypes {
    const val VOD_GIFT = "VodGift"

    const val EPISODE = "EPISODE"
    const val LIVE = "LIVE"
    const val LIVE_START_OVER = "LIVE_START_OVER"
    const val PREVIEW = "PREVIEW"
    const val LIVE_CATCHUP = "LIVE_CATCHUP"
    const val SEASON : String = "season"
    const val CATALOGUE_SHOW = "TV_SHOW"
    const val CATALOGUE_EVENT = "EVENT"
    const val ASSET = "ASSET"
    const val DOWNLOAD = "DOWNLOAD"
    const val VOD = "VOD"
    const val TRAILER = "TRAILER"
    const val SERIES = "SERIES"
    const val SUBSCRIPTION = "SUBSCRIPTION"
    const val VIDEO_TICKET = "VIDEOTICKET"
    const val APP = "APP"
    const val CONTENT = "content"

    const val MORE = "MORE"
    const val FOLDER = "FOLDER"
    const val CATCHUP_VOD = "CATCHUP_VOD"
    const val FILTER = "FILTER"
    const val RECORDING = "RECORDING"
    const val SEARCH = "SEARCH"
}
