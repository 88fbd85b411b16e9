/*
 * Gson-mapped description of one media file, with its size, bitrate, delivery, encryption,
 * subtitle and dubbing details. Every field is nullable, so a key missing from the JSON arrives as
 * null and readers must handle it.
 */
package com.galnevex.common.domain.channel

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.subscription.Extrafield

/**
 * The nested lists reuse SubtitleResponse, LanguageResponse and Extrafield for their own JSON
 * shapes.
 */
data class MediaFiles (
    @SerializedName("verticalSize") val verticalSize: Int?,
    @SerializedName("subtitles") val subtitles: List<SubtitleResponse>?,
    @SerializedName("externalId") val externalId: String?,
    @SerializedName("adaptiveStreaming") val adaptiveStreaming: String?,
    @SerializedName("bitrate") val bitrate: Int?,
    @SerializedName("responseElementType") val responseElementType: String?,
    @SerializedName("encryption") val encryption: String?,
    @SerializedName("deliveryMode") val deliveryMode: String?,
    @SerializedName("horizontalSize") val horizontalSize: Int?,
    @SerializedName("dubbing") val dubbing: List<LanguageResponse>?,
    @SerializedName("extrafields") val extrafields: List<Extrafield>?,
    @SerializedName("definition") val definition: String?,
    @SerializedName("ratio") val ratio: String?,
)
