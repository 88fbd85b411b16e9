package com.galnevex.common.domain.channel

/**
 * A coupon code as the user entered it, the discount it gives (null when it gives none) and its
 * state.
 */
data class CouponInfo(
    val code: String,
    val discount: DiscountInfo?,
    val state: CouponState
)
