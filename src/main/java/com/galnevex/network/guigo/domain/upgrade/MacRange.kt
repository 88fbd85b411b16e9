package com.galnevex.network.guigo.domain.upgrade

internal data class MacRange(
    val initRange: String?,
    val endRange: String?
)
