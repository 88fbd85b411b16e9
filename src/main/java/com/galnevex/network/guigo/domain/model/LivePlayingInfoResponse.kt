/*
 * Wraps the live playback details found under the JSON key response.
 */
package com.galnevex.network.guigo.domain.model

import com.google.gson.annotations.SerializedName

class LivePlayingInfoResponse(
    @SerializedName("response") val response: LivePlayingInfo
)
