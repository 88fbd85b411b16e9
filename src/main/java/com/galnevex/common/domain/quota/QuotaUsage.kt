/*
 * Holds quota usage figures and scheduled and recorded amounts; every field defaults to zero.
 */
package com.galnevex.common.domain.quota

data class QuotaUsage(
    val currentUsage: Int = 0,
    val quotaTotal: Int = 0,
    val remainder: Int = 0,
    val currentFilterUsage: Int = 0,
    val scheduled: Float = 0f,
    val recorded: Float = 0f
)
