package com.galnevex.common.domain.subscription

import com.galnevex.common.domain.AbstractItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A name and value pair a CMS item carries beyond its fixed fields. Every field may be null when
 * the JSON omits it.
 */
data class Extrafield(
    @SerializedName("id") override var id: String?,
    @SerializedName("responseElementType") var responseElementType: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("value") var value: String?,
    @SerializedName("externalId") var externalId: String?
) : AbstractItem(), Serializable
