/*
 * Subscription VOD versus transactional VOD; VODInfo defaults its type to T_VOD.
 */
package com.galnevex.common.domain.subscription

enum class VODType {
    S_VOD,
    T_VOD
}
