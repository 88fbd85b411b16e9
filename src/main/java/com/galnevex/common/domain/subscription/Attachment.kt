package com.galnevex.common.domain.subscription

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An image or file attached to a CMS item. The JSON "name" field becomes id, which lookups match
 * on; value is the path of the file.
 */
data class Attachment(
    @SerializedName("assetId") val assetId: String?,
    @SerializedName("name") val id: String?,
    @SerializedName("assetName") val assetName: String?,
    @SerializedName("value") val value: String?
) : Serializable
