/*
 * Gson-mapped bouquet entry; the JSON "id" field fills bouquetId.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class Bouquet(
    @SerializedName("name") var name: String,
    @SerializedName("id") var bouquetId: Int,
)
