/*
 * Holds one past payment order and maps it into the shared UserOrderHistory domain type; the three
 * var fields can change after construction.
 */
package com.galnevex.network.guigo.domain.payments

import com.galnevex.common.domain.payments.UserOrderHistory

data class PaymentOrder(
    val id: String,
    val name: String,
    val price: Double,
    val timestamp: Long,
    val type: String,
    val productExternalId: String,
    var pageExternalId: String,
    var exTransactionId: String,
    var flags: Int
) {
    /**
     * Arguments are positional and follow a different order from the fields: productExternalId
     * comes before name, and timestamp before price.
     */
    fun toDomain(): UserOrderHistory = UserOrderHistory(
        id,
        productExternalId,
        name,
        timestamp,
        price,
        pageExternalId,
        exTransactionId,
        flags
    )
}
