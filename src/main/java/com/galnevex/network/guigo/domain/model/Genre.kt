/*
 * Maps a genre's id, externalId and name, each of which may be absent.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class Genre (
    @SerializedName("id")
    val id: String?,
    @SerializedName("externalId")
    val externalId: String?,
    @SerializedName("name")
    val name: String?

)
