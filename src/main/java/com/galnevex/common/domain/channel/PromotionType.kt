/*
 * Kinds of promotion an item can have; NONE is its only constant.
 */
package com.galnevex.common.domain.channel

enum class PromotionType {
    NONE
}
