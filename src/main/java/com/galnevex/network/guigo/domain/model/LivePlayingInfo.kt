/*
 * Holds the playback details returned for a live stream and maps them to the domain LiveInfo.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName
import com.galnevex.common.domain.channel.LiveInfo

data class LivePlayingInfo(
    @SerializedName("playingUrl") var playingUrl: String?,
    @SerializedName("url") var url: String? = "",
    @SerializedName("casToken") var casToken: String? = "",
    @SerializedName("token") var token: String? = "",
    @SerializedName("identifier") var identifier: String? = "",
    @SerializedName("position") var position: Int?,
    @SerializedName("message") var msg: String? = "",
    @SerializedName("code") var code: String? = "",
    @SerializedName("status") var status: String? = ""
) {
    /**
     * url is chosen whenever it is non-null, even if it is empty, and playingUrl is used only when
     * url is null. token wins unless it is null, in which case casToken is used, and a null
     * position becomes 0.
     */
    fun toDomain(): LiveInfo {
        return if (url != null) {
            LiveInfo(url ?: "", token ?: casToken , position?:0)
        } else {
            LiveInfo(playingUrl ?: "", token ?: casToken,position?:0)
        }
    }
}
