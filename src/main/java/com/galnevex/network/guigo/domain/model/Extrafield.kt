/*
 * Describes one named extra field of a response as a Gson-filled item. Every property is nullable,
 * and id overrides the one from AbstractItem.
 */
package com.galnevex.network.guigo.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.AbstractItem

@Keep
data class Extrafield(

    @SerializedName("id")
    override var id: String?,

    @SerializedName("responseElementType")
    var responseElementType: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("value")
    val value: String?,

    @SerializedName("externalId")
    var externalId: String?
) : AbstractItem()
