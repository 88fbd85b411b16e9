/*
 * Holds one immutable set of configuration values; as a data class, instances compare by field
 * values and copy() yields altered versions.
 */
package com.galnevex.common.domain.cms

import com.galnevex.common.domain.Resource

data class ConfigurationItem(
    val registerUri: String,
    val toggleLogin: Boolean,
    val profile: Boolean,
    val profileBackgroundUri: String,
    val guestMode: Boolean,
    val colors: List<Resource>,
    val images: List<Resource>,
    val skipAds: Boolean,
    val skipBannerTimer: Int,
    val skipBannerT: Int,
    val skipBannerF: Int,
    val skipTimer: Int,
    val rebootMode: Boolean,
    val upgradeMode: Boolean
)
