/*
 * Converts nullable recording quota figures into the shared Quota domain model, using zero for
 * absent values.
 */
package com.galnevex.network.guigo.domain.recordings

import com.galnevex.common.domain.quota.QuotaUsage

data class Quota(
    val scheduled: Float?,
    val subscribedQuota: Float?,
    val recorded: Float?
){
    fun toDomain(): com.galnevex.common.domain.quota.Quota{
        return com.galnevex.common.domain.quota.Quota(
            QuotaUsage(
                0,
                subscribedQuota?.toInt() ?: 0,
                0,
                0,
                scheduled ?: 0f,
                recorded ?: 0f
            )
        )
    }
}
