/*
 * Holds the purchase response as a list of video tickets.
 */
package com.galnevex.network.guigo.domain.subscriptions

import com.galnevex.network.guigo.domain.asset.VideoTicket

data class PurchaseSubscriptionsResponse(val response: List<VideoTicket>)
