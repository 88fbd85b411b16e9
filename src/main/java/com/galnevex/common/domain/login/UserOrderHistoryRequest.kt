package com.galnevex.common.domain.login

/**
 * One page of the order history; type narrows it to one kind of order, null for all.
 */
data class UserOrderHistoryRequest(
    val page: Int,
    val type: String? = null
)
