package com.galnevex.network.guigo.domain.subscriptions

import com.galnevex.common.domain.subscription.TVODPricingInfo

data class PricingMatrixResponse(
        var responseElementType: String?,
        var price: Double?,
        var name: String?,
        var id: String?,
        var type: String?
) {
    fun toDomain(): TVODPricingInfo {
        // Null strings become empty and a null price becomes 0.0.
        return TVODPricingInfo(id.orEmpty(), type.orEmpty(), price ?: 0.0, name.orEmpty())
    }
}
