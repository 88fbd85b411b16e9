/*
 * Maps a contributor's first name, last name, role and inRole from JSON through the Gson field
 * names; any field may be null.
 */
package com.galnevex.network.guigo.domain.asset

import com.google.gson.annotations.SerializedName

data class Contributors(
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("inRole")
    val inRole: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("role")
    val role: String?
)
