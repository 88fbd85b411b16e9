package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.cloud.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The member id saved on login; empty when there is none.
 */
class GetMemberIdUseCase(
    private val preferenceService: PreferenceService
) : FlowUseCase<String, Unit>() {

    override suspend fun execute(params: Unit): Flow<String> =
        flowOf(preferenceService.getPreference(PreferenceService.MEMBER_ID).orEmpty())
}
