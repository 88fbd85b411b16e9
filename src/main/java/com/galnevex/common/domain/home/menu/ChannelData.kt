package com.galnevex.common.domain.home.menu

import java.io.Serializable

/**
 * Where a channel streams from: live, start-over and catch-up URLs. id_canal is the channel's
 * number in the operator's lineup, channelId its external id.
 */
data class ChannelData(
    val id: String = "",
    val urlChannel: String? = null,
    val urlStartOver: String? = null,
    val urlCatchUp: String? = null,
    val id_canal: Int? = null,
    val channelId: String = ""
) : Serializable
