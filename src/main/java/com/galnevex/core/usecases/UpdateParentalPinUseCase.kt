/*
 * Sends a new parental PIN through the login repository. When the reply reports success, it also
 * stores the PIN in preferences.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.api.BaseResponseApi
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.LoginRepository
import com.galnevex.network.db.flowFlatMap
import kotlinx.coroutines.flow.Flow

class UpdateParentalPinUseCase(
    private val loginRepository: LoginRepository,
    private val preferenceService: PreferenceService
) : FlowUseCase<BaseResponseApi, String>() {
    override suspend fun execute(params: String): Flow<BaseResponseApi> {
        return loginRepository.doUpdateParentalPin(params).flowFlatMap {
            // The status must equal the exact uppercase string, and any other status leaves the
            // stored preference unchanged.
            if (it.response.status == "SUCCESS") {
                preferenceService.savePreference(PreferenceService.PARENTAL_PIN, params)
            }
            // The response passes on unchanged whatever its status, so collectors still see
            // unsuccessful replies.
            it
        }
    }
}
