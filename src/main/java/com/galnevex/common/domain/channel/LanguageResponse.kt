/*
 * Holds one audio-language entry that Gson parses from JSON, mapping each field by its serialized
 * key. Every field is nullable, so a key missing from the payload leaves its field null.
 */
package com.galnevex.common.domain.channel

import com.google.gson.annotations.SerializedName

data class LanguageResponse(
    @SerializedName("responseElementType")
    val responseElementType: String?,
    @SerializedName("")
    val name: String?,
    @SerializedName("flags")
    val flags: Int?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("audioFormat")
    val audioFormat: String?,
    @SerializedName("audioMode")
    val audioMode: String?,
    @SerializedName("order")
    val order: Int?
)
