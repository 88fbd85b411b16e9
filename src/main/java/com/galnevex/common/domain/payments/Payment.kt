package com.galnevex.common.domain.payments

import com.galnevex.common.domain.channel.DiscountInfoType

/**
 * A way the user can pay for a content. vodCardDateLeft shows the uses left of the VOD card
 * offered, as "remaining/total".
 */
data class Payment(
    val id: String,
    val contentType: String,
    val pricing: Double,
    val type: PaymentType,
    val priceWithDiscount: Double?,
    val discountType: DiscountInfoType?,
    val assetId: String,
    val externalPaymentId: String,
    val discountId: String? = null,
    val discountOptionId: String? = null,
    val vodCardDateLeft: String? = null,
    val vodCardId: String? = null
)
