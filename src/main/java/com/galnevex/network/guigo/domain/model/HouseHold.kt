package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Optional settings such as province, skin or ott_status come as name/value pairs in extrafields,
 * not as their own keys.
 */
data class HouseHold(

    @SerializedName("id")
    val id: Long,
    @SerializedName("externalId")
    val externalId: String?,
    @SerializedName("username")
    val username: String,
    @SerializedName("parentalPin")
    val parentalPin: String,
    @SerializedName("extrafields")
    val extrafields: List<Extrafield>?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("phone")
    val phone: String?

)
