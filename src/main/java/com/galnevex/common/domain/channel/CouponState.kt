/*
 * State a CouponInfo carries: no state, not yet used, or used.
 */
package com.galnevex.common.domain.channel

enum class CouponState {
    NONE,
    NOT_USED,
    USED
}
