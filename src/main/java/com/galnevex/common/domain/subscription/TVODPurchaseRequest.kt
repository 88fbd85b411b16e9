package com.galnevex.common.domain.subscription

/**
 * Buys a title. No field of it is read yet.
 */
class TVODPurchaseRequest
