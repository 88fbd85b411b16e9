package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.section.LanguageVariant
import com.galnevex.common.domain.settings.SettingNetwork

data class Setting(
    @SerializedName("items") var items: List<SettingItem>?,
    @SerializedName("title") var title: LanguageVariants,
    @SerializedName("profile") var profile: Int,
    @SerializedName("deeplink") var deeplink: DeepLinkItem? = null,
    @SerializedName("kids") var kids: Boolean = true
) : BaseResponse() {

    /**
     * Null item lists become empty and missing URIs empty strings; resourceUri takes only the
     * first resource of the first item, e.g. items [A(resources r1, r2), B] yields r1's uri.
     */
    fun toDomain() = SettingNetwork(
        id = id,
        name = name.orEmpty(),
        items = items?.map { it.toDomain() } ?: emptyList(),
        title = title.toDomain(),
        profile = profile,
        deepLinkUri = deeplink?.android?.uri.orEmpty(),
        resourceUri = items?.firstOrNull()?.resources?.firstOrNull()?.uri.orEmpty(),
        kids = kids
    )
}
