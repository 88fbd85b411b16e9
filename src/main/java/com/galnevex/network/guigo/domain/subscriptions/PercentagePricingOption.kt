/*
 * Immutable value pairing an integer percentage with a discount option id and type.
 */
package com.galnevex.network.guigo.domain.subscriptions

data class PercentagePricingOption(val percentage: Int, val discountOptionId: String, val type: String)
