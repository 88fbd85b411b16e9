/*
 * Detail response whose payload is a list of Series, passed to UniqueBaseResponse.
 */
package com.galnevex.network.guigo.domain.model

class VodDetailArrayResponse(response: List<Series>) : UniqueBaseResponse<List<Series>>(response)
