package com.galnevex.common.domain.payments

/**
 * One past order; timestamp in epoch milliseconds.
 */
data class UserOrderHistory(
    val id: String,
    val productId: String,
    val name: String,
    val timestamp: Long,
    val price: Double,
    val pageExternalId: String,
    val exTransactionId: String,
    val flags: Int
)
