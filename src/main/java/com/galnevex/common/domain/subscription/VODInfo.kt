package com.galnevex.common.domain.subscription

import com.galnevex.common.domain.media.AbstractMediaElement

/**
 * How a title can be bought: its purchase options, the services and service plans that include
 * it, and the offers of its season.
 */
data class VODInfo(
    val id: String,
    val externalId: String,
    val name: String,
    val purchaseOptions: List<TVODPurchaseInfo>,
    val services: List<AbstractMediaElement>,
    val servicePlans: List<AbstractMediaElement> = emptyList(),
    val seasonOfferOptions: List<TVODPurchaseInfo> = emptyList(),
    val type: VODType = VODType.T_VOD,
    val discountExternalId: String = ""
)
