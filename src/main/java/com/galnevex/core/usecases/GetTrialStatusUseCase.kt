/*
 * Returns the trial repository's status flow for a household, passing the household external id
 * and company from the params unchanged.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.trial.TrialStatusResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.TrialRepository

import kotlinx.coroutines.flow.Flow

class GetTrialStatusUseCase(
    private val trialRepository: TrialRepository
) : FlowUseCase<TrialStatusResponse, GetTrialStatusUseCase.Params>() {

    override suspend fun execute(params: Params): Flow<TrialStatusResponse> =
        trialRepository.getTrialStatus(params.householdExternalId, params.company)

    /**
     * Both values are non-null strings; nothing here checks them for emptiness.
     */
    data class Params(
        val householdExternalId: String,
        val company: String
    )
}
