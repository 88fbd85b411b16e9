/*
 * Cancels a trial for a household by passing company, reason and optional reason to the trial
 * repository, and returns its flow of a possibly null delete reply.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.trial.DeleteTrialResponse
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.TrialRepository
import kotlinx.coroutines.flow.Flow

class CancelTrialUseCase(
    private val trialRepository: TrialRepository
) : FlowUseCase<DeleteTrialResponse?, CancelTrialUseCase.Params>() {
    /**
     * The four fields go to the repository under the same names; the reply may be null.
     */
    override suspend fun execute(parameters: Params): Flow<DeleteTrialResponse?> =
        trialRepository.cancelTrial(
            householdExternalId = parameters.householdExternalId,
            company = parameters.company,
            reason = parameters.reason,
            optionalReason = parameters.optionalReason
        )

    /**
     * All four fields are non-null strings; optionalReason must be supplied, and nothing here
     * checks any of them for content.
     */
    data class Params(
        val householdExternalId: String,
        val company: String,
        val reason: String,
        val optionalReason: String
    )
}
