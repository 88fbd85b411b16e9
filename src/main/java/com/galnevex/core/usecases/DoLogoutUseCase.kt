package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.DabataseCleanerRepository
import com.galnevex.network.cloud.repository.LogoutRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Logs out on the server; on success the user's data and the stored tables are cleared. clear()
 * does the same when the call fails.
 */
class DoLogoutUseCase(
    private val logoutRepository: LogoutRepository,
    private val databaseCleanerRepository: DabataseCleanerRepository,
    private val preferenceService: PreferenceService
) : FlowUseCase<BaseResponseApi, Unit>() {

    override suspend fun execute(params: Unit): Flow<BaseResponseApi> =
        logoutRepository.doLogout(preferenceService.getPreference(PreferenceService.TOKEN).orEmpty())
            .onEach { clear() }

    suspend fun clear() {
        preferenceService.removeAllUserData()
        databaseCleanerRepository.clearAll()
    }
}
