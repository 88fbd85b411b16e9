package com.galnevex.network.db.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.galnevex.common.domain.Resource
import com.galnevex.common.domain.cms.ConfigurationItem

@Entity(tableName = "configuration")
data class RConfiguration(
    @PrimaryKey var registerUri: String,
    var toggleLogin: Boolean,
    var profile: Boolean,
    var profileImagesBackgroundUri: String,
    var guestMode: Boolean,
    var color: List<Resource>,
    val images: List<Resource>,
    val skipAds: Boolean,
    val skipBannerTimer: Int,
    val skipBannerT: Int,
    val skipBannerF: Int,
    val skipTimer: Int,
    val rebootMode: Boolean,
    val upgradeMode: Boolean,
) {
    /**
     * Marked Ignore so Room builds rows through the primary constructor; this one fills every
     * field with an empty string, an empty list, false or zero.
     */
    @Ignore
    constructor() : this("",false,false,"",false, listOf(), listOf(),false,0,0,0,0,false,false)

    /**
     * Two names differ from the domain model: profileImagesBackgroundUri maps to
     * profileBackgroundUri and color maps to colors.
     */
    fun toDomain(): ConfigurationItem {
        return ConfigurationItem(
            registerUri = this.registerUri,
            toggleLogin = this.toggleLogin,
            profile = this.profile,
            profileBackgroundUri = this.profileImagesBackgroundUri,
            guestMode = this.guestMode,
            colors = this.color,
            images = this.images,
            skipAds = this.skipAds,
            skipBannerTimer = this.skipBannerTimer,
            skipBannerT = this.skipBannerT,
            skipBannerF = this.skipBannerF,
            skipTimer = this.skipTimer,
            rebootMode = this.rebootMode,
            upgradeMode = this.upgradeMode
        )
    }

    companion object {
        /**
         * It is declared inside the companion, so code outside the class must import
         * RConfiguration.Companion.toDBModel or call it within RConfiguration's scope.
         */
        fun ConfigurationItem.toDBModel(): RConfiguration {
            return RConfiguration(
                registerUri = this.registerUri,
                toggleLogin = this.toggleLogin,
                profile = this.profile,
                profileImagesBackgroundUri = this.profileBackgroundUri,
                guestMode = this.guestMode,
                color = this.colors,
                images = this.images,
                skipAds = this.skipAds,
                skipBannerTimer = this.skipBannerTimer,
                skipBannerT = this.skipBannerT,
                skipBannerF = this.skipBannerF,
                skipTimer = this.skipTimer,
                rebootMode = this.rebootMode,
                upgradeMode = this.upgradeMode
            )
        }
    }
}
