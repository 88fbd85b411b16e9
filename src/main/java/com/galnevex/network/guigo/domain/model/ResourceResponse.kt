package com.galnevex.network.guigo.domain.model

import com.galnevex.common.domain.section.ResourceItem
import com.google.gson.annotations.SerializedName

/**
 * An image of a CMS entry; type is the skin it belongs to.
 */
data class ResourceResponse(
    @SerializedName("type")
    val type: String?,
    @SerializedName("uri")
    val uri: String?
) {
    fun toDomain() = ResourceItem(type = type, uri = uri)
}
