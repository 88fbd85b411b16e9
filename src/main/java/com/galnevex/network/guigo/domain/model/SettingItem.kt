package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class SettingItem(
    @SerializedName("title")
    var title: LanguageVariants,
    var settingId : String,
    var values: List<String>?,
    @SerializedName("value")
    var valueName: String? = "",
    @SerializedName("resources")
    val resources: List<ResourceResponse>? = null
) : BaseResponse() {

    /**
     * name prefers name, then valueName, then empty; value always carries valueName, so the
     * two match when no name is present.
     */
    fun toDomain() = com.galnevex.common.domain.settings.SettingItem(
        id = id, name = name ?: valueName ?: "", value = valueName.orEmpty(),
        title = title.toDomain(), settingId = settingId, values = values ?: emptyList()
    )

}
