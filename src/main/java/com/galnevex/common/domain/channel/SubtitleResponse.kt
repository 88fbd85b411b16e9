/*
 * Gson-mapped subtitle entry used by MediaFiles.subtitles; every field is nullable, so missing
 * JSON keys arrive as null.
 */
package com.galnevex.common.domain.channel

import com.google.gson.annotations.SerializedName

data class SubtitleResponse (
    @SerializedName("responseElementType") val responseElementType: String?,
    @SerializedName("flags") val flags: Int?,
    @SerializedName("language") val language: String?,
    @SerializedName("type") val type: String?
)
