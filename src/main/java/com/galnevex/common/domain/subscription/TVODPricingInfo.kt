/*
 * One price of a transactional title: its id, type, amount and name.
 */
package com.galnevex.common.domain.subscription

data class TVODPricingInfo(
    val id: String,
    val type: String,
    val price: Double,
    val name: String
)
