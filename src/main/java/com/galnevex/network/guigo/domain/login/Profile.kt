package com.galnevex.network.guigo.domain.login

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.login.ProfileDomain

class Profile {
    @SerializedName("id")
    var id: Long? = null
        private set
    @SerializedName("image")
    var image: String? = null
    @SerializedName("name")
    var name: String? = null
        private set
    @SerializedName("profileProperties")
    var profileProperties: List<ProfileProperties>? = null
    @SerializedName("type")
    var type: String? = null

    fun toDomain(): ProfileDomain {
        val id = id ?: 0L
        val name = name ?: ""
        val image = image ?: ""
        val type = type ?: ""
        // Each value comes from the first property with that name, e.g. properties
        // [profile_pin=1234] give an empty rating and pin 1234.
        val profileRating = profileProperties?.filter { it.name == "parental_rating" }?.map { it.value }?.firstOrNull() ?: ""
        val profilePin = profileProperties?.filter { it.name == "profile_pin" }?.map { it.value }?.firstOrNull() ?: ""
        // The third argument and both booleans are fixed constants, never read from JSON.
        return ProfileDomain(id, name, 0, image, false, false, type, profileRating, profilePin)
    }
}
