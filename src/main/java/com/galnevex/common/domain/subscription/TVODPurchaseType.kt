package com.galnevex.common.domain.subscription

/**
 * How a title is bought: EST (bought to keep), DOWNLOAD, STREAMING, CONVERGED (streaming and
 * download), PRE_ORDER; NON when the server's type is unknown.
 */
enum class TVODPurchaseType {
    CONVERGED,
    EST,
    DOWNLOAD,
    STREAMING,
    PRE_ORDER,
    NON
}
