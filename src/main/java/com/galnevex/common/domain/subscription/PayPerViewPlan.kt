package com.galnevex.common.domain.subscription

import java.io.Serializable

/**
 * The plan that sells a pay-per-view event; status tells whether it can still be bought.
 */
data class PayPerViewPlan(
    val id: String,
    val externalId: String,
    val price: Double,
    val description: String?,
    val name: String,
    val status: PayPerViewStatus
) : Serializable
