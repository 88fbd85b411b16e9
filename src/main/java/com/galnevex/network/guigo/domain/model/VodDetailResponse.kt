/*
 * Detail response whose payload is a single Channel, passed to UniqueBaseResponse.
 */
package com.galnevex.network.guigo.domain.model

class VodDetailResponse(response: Channel) : UniqueBaseResponse<Channel>(response)
