package com.galnevex.common.domain.navigation

import com.galnevex.common.domain.asset.AssetTypes

/**
 * Kinds of asset a deep link can open; value is the link's "type" parameter.
 */
enum class DeepLinkAssetType(val value: String) {
    PACKAGE("Package"),
    PROGRAM("Program"),
    FOLDER("Folder"),
    SERIES("Series"),
    EPISODE("Episode"),
    MOVIE("Movie"),
    SEASON("Season"),
    LIVE("Live");

    companion object {
        /**
         * Matches the value ignoring case; an unknown type opens as a movie.
         */
        fun fromString(value: String?): DeepLinkAssetType =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: MOVIE

        /**
         * Maps an asset's type string (AssetTypes); anything not listed opens as a movie.
         */
        fun fromAssetType(assetType: String?): DeepLinkAssetType =
            when (assetType) {
                AssetTypes.SUBSCRIPTION -> PACKAGE
                AssetTypes.CATALOGUE_EVENT -> PROGRAM
                AssetTypes.FOLDER -> FOLDER
                AssetTypes.SERIES, AssetTypes.CATALOGUE_SHOW -> SERIES
                AssetTypes.EPISODE -> EPISODE
                AssetTypes.SEASON -> SEASON
                AssetTypes.LIVE, AssetTypes.LIVE_CATCHUP, AssetTypes.LIVE_START_OVER -> LIVE
                else -> MOVIE
            }
    }
}
