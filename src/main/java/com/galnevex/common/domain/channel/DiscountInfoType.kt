package com.galnevex.common.domain.channel

/**
 * Names match the server's discount type strings, which are read with valueOf.
 */
enum class DiscountInfoType {
    FIXED,
    PERCENTAGE
}
