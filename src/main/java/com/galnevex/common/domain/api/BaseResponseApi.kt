package com.galnevex.common.domain.api

/**
 * The status part of a server reply that carries no data.
 */
data class BaseResponseApi(
    val response: ResponseAttr
)
