package com.galnevex.common.domain.payments

/**
 * The card the user pays with; maskedNumber shows only its last four digits. The no-argument form
 * stands for no card registered.
 */
data class PaymentUserMethod(
    val type: PaymentMethodType = PaymentMethodType.OTHER,
    val holderName: String = "",
    val maskedNumber: String = "",
    val paymentSystemReferenceId: String = ""
)
