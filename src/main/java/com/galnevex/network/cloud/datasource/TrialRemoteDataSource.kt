/*
 * Declares the remote contract for checking and cancelling a household's trial, keyed by household
 * external id and company, with each response delivered as a Flow.
 */
package com.galnevex.network.cloud.datasource

import com.galnevex.common.domain.trial.DeleteTrialResponse
import com.galnevex.common.domain.trial.TrialStatusResponse

import kotlinx.coroutines.flow.Flow

interface TrialRemoteDataSource {
    suspend fun getTrialStatus(
        householdExternalId: String,
        company: String,
    ): Flow<TrialStatusResponse>
    
    suspend fun cancelTrial(
        householdExternalId: String,
        company: String,
        reason: String,
        optionalReason:String,
    ): Flow<DeleteTrialResponse>
}
