package com.galnevex.common.domain.exceptions

import com.galnevex.common.domain.channel.AssetLive

/**
 * The channel's current program is a pay-per-view event the user has not bought.
 */
class ProgramPPVNotPurchasedException(val assetLive: AssetLive) : Exception()
