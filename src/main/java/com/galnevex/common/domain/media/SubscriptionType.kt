package com.galnevex.common.domain.media

/**
 * What a subscription is: a single service, a package of channels or a service plan.
 */
enum class SubscriptionType {
    NONE,
    SERVICE,
    PACKAGE,
    PLAN
}
