/*
 * Gson model of one attachment; its JSON "name" is read into id, which AssetResponse matches to
 * pick image slots.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class Attachment(
    @SerializedName("assetId") val assetId: String?,
    @SerializedName("name") val id: String?,
    @SerializedName("assetName") val assetName: String?,
    @SerializedName("value") val value: String?
)
