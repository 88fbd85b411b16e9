package com.normevik.players.manager

/**
 * Whether an ad has taken over the player or handed it back.
 */
enum class AdControlState {
    AD_OPENED,
    AD_CLOSED
}
