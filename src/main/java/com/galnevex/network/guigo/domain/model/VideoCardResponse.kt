/*
 * Wraps a list of VideoCard items in the shared list response type.
 */
package com.galnevex.network.guigo.domain.model

class VideoCardResponse(response: List<VideoCard>) : ListBaseResponse<VideoCard>(response)
