package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.download.DownloadInfo

data class VideoDownloadInfo(
    @SerializedName("id") val id: Int?,
    @SerializedName("ip") val ip: String?,
    @SerializedName("port") val port: Int?,
    @SerializedName("mediaFileExternalId") val externalId: String?,
    @SerializedName("mediaFileUrl") val url: String?,
    @SerializedName("identifier") val identifierCAS: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("mediaFileDuration") val duration: Int?,
) {
    /**
     * Missing numbers become 0 and missing strings become empty, so DownloadInfo never gets nulls;
     * for example, a response without a port yields port = 0.
     */
    fun toDomain(): DownloadInfo = DownloadInfo(
        id = id ?: 0,
        ip = ip ?: "",
        port = port ?: 0,
        externalId = externalId ?: "",
        url = url ?: "",
        identifierCas = identifierCAS ?: "",
        token = token ?: "",
        duration = duration ?: 0
    )
}
