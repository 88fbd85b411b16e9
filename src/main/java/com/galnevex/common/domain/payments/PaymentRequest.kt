package com.galnevex.common.domain.payments

/**
 * What the user is about to pay for: the content (id and type), its price, and the discount that
 * applies if any.
 */
data class PaymentRequest(
    val id: String,
    val type: String,
    val pricing: Double,
    val assetId: String,
    val externalPaymentId: String,
    val discountType: String? = null,
    val priceWithDiscount: Double? = null,
    val discountId: String? = null,
    val discountOptionId: String? = null
)
