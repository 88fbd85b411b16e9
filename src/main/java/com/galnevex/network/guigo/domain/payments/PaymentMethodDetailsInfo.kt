/*
 * Carries the details of a stored card and converts them into the shared PaymentUserMethod domain
 * type.
 */
package com.galnevex.network.guigo.domain.payments

import com.galnevex.common.domain.payments.PaymentMethodType
import com.galnevex.common.domain.payments.PaymentUserMethod

data class PaymentMethodDetailsInfo(
    val ccHolderName: String,
    val ccLastFourDigits: Int,
    val ccType: String,
    val paymentSystemReferenceId: String
) {
    /**
     * Maps the card type string through PaymentMethodType.getFromString and masks the number, so
     * digits 4242 become "**** **** **** 4242".
     */
    fun toDomain(): PaymentUserMethod = PaymentUserMethod(
        PaymentMethodType.getFromString(ccType),
        ccHolderName,
        "**** **** **** $ccLastFourDigits",
        paymentSystemReferenceId
    )
}
