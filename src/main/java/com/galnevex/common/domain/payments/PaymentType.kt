/*
 * The means of payment offered for a purchase; NON is the value for none.
 */
package com.galnevex.common.domain.payments

enum class PaymentType {
    CREDIT_CARD,
    U_POINT,
    VOD_CARD,
    PROMOTIONAL_CODE,
    NON
}
