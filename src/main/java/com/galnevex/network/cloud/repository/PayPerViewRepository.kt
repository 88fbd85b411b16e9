package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.subscription.PayPerViewPlan

interface PayPerViewRepository {
    /**
     * Null when the id is null or empty, or no plan has it.
     */
    suspend fun findPayPerViewById(ppvId: String?): PayPerViewPlan?
}
