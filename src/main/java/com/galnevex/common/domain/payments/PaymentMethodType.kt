package com.galnevex.common.domain.payments

/**
 * Brand of the user's registered card; OTHER for a brand not listed.
 */
enum class PaymentMethodType {
    VISA,
    MASTERCARD,
    AMEX,
    OTHER;

    companion object {
        fun getFromString(value: String?): PaymentMethodType =
            values().firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) } ?: OTHER
    }
}
