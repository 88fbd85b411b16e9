/*
 * Gson wrapper whose "response" key holds one VideoDownloadInfo object.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

data class VideoDownloadInfoResponse(
    @SerializedName("response")
    val response: VideoDownloadInfo,
)
