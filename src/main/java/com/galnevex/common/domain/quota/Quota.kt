package com.galnevex.common.domain.quota

/**
 * The household's recording quota.
 */
data class Quota(
    val usage: QuotaUsage = QuotaUsage()
)
