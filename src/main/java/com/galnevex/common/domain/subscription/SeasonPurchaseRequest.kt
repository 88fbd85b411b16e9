package com.galnevex.common.domain.subscription

import com.galnevex.common.domain.payments.PaymentType

/**
 * Buys a season: its external id, the chosen purchase option and how it is paid.
 */
class SeasonPurchaseRequest(
    val externalId: String,
    val purchaseOptionId: String,
    val paymentType: PaymentType
)
