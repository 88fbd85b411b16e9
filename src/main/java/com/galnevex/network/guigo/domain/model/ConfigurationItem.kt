package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.Resource

class ConfigurationItem(
    @SerializedName("login") var login: ConfigurationLogin,
    @SerializedName("profile") var profile: Boolean,
    @SerializedName("profiles_background_uri") var profilesBackgroundUri: String?,
    @SerializedName("guest") var guestMode: Boolean,
    @SerializedName("colors") var colors: HashMap<String, String>?,
    @SerializedName("images") var images: HashMap<String, String>?,
    @SerializedName("skip_ads") var skipAds: Boolean?,
    @SerializedName("skip_banner") var skipBannerTimer: Int?,
    @SerializedName("skip_bannerT") var skipBannerT: Int?,
    @SerializedName("skip_bannerF") var skipBannerF: Int?,
    @SerializedName("skip_timer") var skipTimer: Int?,
    @SerializedName("reboot") var rebootMode: Boolean?,
    @SerializedName("upgrade") var upgradeMode: Boolean?,
) {
    /**
     * Missing optional values get these defaults: an empty string for the background URI, empty
     * lists for colors and images, false for the booleans, and 0 for the timers.
     */
    fun toDomain(): com.galnevex.common.domain.cms.ConfigurationItem {
        return com.galnevex.common.domain.cms.ConfigurationItem(
            registerUri = login.registerUri,
            toggleLogin = login.toggleLogin,
            profile = profile,
            profileBackgroundUri = profilesBackgroundUri ?: "",
            guestMode = guestMode,
            colors = colors?.map {
                // Each map entry becomes one Resource, with the key as resKey and the value as
                // resUrl, so {"primary": "#fff"} yields Resource("primary", "#fff"). List order
                // follows HashMap iteration, which is not guaranteed.
                Resource(
                    resKey = it.key,
                    resUrl = it.value
                )
            } ?: listOf(),
            images = images?.map {
                // Images convert the same way as colors, and a null map yields an empty list.
                Resource(
                    resKey = it.key,
                    resUrl = it.value
                )
            } ?: listOf(),
            skipAds = skipAds ?: false,
            skipBannerTimer = skipBannerTimer ?: 0,
            skipBannerT = skipBannerT ?: 0,
            skipBannerF = skipBannerF ?: 0,
            skipTimer = skipTimer ?: 0,
            rebootMode = rebootMode ?: false,
            upgradeMode = upgradeMode ?: false,
        )
    }
}
