package com.galnevex.common.domain.subscription

/**
 * Whether the household is subscribed to an offer after a change.
 */
enum class SubscriptionStatus {
    SUBSCRIBED,
    NOT_SUBSCRIBED
}
