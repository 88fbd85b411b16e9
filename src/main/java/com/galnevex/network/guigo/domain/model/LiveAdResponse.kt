/*
 * Response whose "response" list holds LiveAd items, handed unchanged to the base class.
 */
package com.galnevex.network.guigo.domain.model

class LiveAdResponse(response: List<LiveAd>
) : ListBaseResponse<LiveAd>(response)
