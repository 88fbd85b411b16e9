package com.galnevex.common.domain.subscription

import com.galnevex.common.domain.payments.PaymentType

/**
 * Buys a title: its external video id, the chosen pricing, how it is paid and the purchase PIN.
 */
class TVODPurchaseRequest(
    val externalId: String,
    val pricingId: String?,
    val paymentType: PaymentType,
    val pinCode: String? = null
)
