package com.galnevex.network.guigo.domain.subscriptions

/**
 * @param videoId = video id
 * @param videoExternalId = external video id
 * @param assetExternalId = external asset id
 * @param assetId = asset id
 * @param prLevel = parental rating level
 */
data class PurchasedService(
    val videoId: String,
    val assetId:String,
    val id: String,
    val assetExternalId:String,
    val status: String,
    val videoExternalId: String,
    val prLevel: Int
)
