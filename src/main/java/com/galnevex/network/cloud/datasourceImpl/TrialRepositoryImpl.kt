/*
 * Implements the trial repository by handing each call, with its arguments in the same order, to
 * the remote data source and returning that source's flow unchanged, without caching or mapping.
 */
package com.galnevex.network.cloud.datasourceImpl

import com.galnevex.common.domain.trial.DeleteTrialResponse
import com.galnevex.common.domain.trial.TrialStatusResponse
import com.galnevex.network.cloud.datasource.TrialRemoteDataSource
import com.galnevex.network.cloud.repository.TrialRepository
import kotlinx.coroutines.flow.Flow

internal class TrialRepositoryImpl(
    private val trialRemoteDataSource: TrialRemoteDataSource,
) : TrialRepository {

    override suspend fun getTrialStatus(
        householdExternalId: String,
        company: String,
    ): Flow<TrialStatusResponse> = trialRemoteDataSource.getTrialStatus(householdExternalId, company)

    /**
     * Neither reason nor optionalReason is checked here, so empty strings are forwarded as they
     * are.
     */
    override suspend fun cancelTrial(
        householdExternalId: String,
        company: String,
        reason: String,
        optionalReason: String,
    ): Flow<DeleteTrialResponse> = trialRemoteDataSource.cancelTrial(
        householdExternalId,
        company,
        reason,
        optionalReason,
    )

}
