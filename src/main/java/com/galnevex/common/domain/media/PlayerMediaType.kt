package com.galnevex.common.domain.media

/**
 * How a channel is delivered: over the internet (OTT) or as a multicast stream of the operator's
 * network. NONE when the asset does not say.
 */
enum class PlayerMediaType {
    NONE,
    OTT,
    MULTICAST
}
