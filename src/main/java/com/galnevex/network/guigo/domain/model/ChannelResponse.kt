/*
 * Channel list response that passes its list straight to ListBaseResponse.
 */
package com.galnevex.network.guigo.domain.model

class ChannelResponse(
    response: List<Channel>
) : ListBaseResponse<Channel>(response)
