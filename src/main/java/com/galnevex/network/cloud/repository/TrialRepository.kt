/*
 * Declares trial status lookup and cancellation for a household, both scoped by a company string.
 */
package com.galnevex.network.cloud.repository

import com.galnevex.common.domain.trial.DeleteTrialResponse
import com.galnevex.common.domain.trial.TrialStatusResponse
import kotlinx.coroutines.flow.Flow

interface TrialRepository {

    suspend fun getTrialStatus(householdExternalId: String, company: String): Flow<TrialStatusResponse>

    /**
     * Cancellation carries a reason and an optional-reason string, and both are non-null.
     */
    suspend fun cancelTrial(householdExternalId: String, company: String, reason: String, optionalReason: String): Flow<DeleteTrialResponse>
}
