package com.galnevex.common.domain.subscription

/**
 * Buys a season. No field of it is read yet.
 */
class SeasonPurchaseRequest
