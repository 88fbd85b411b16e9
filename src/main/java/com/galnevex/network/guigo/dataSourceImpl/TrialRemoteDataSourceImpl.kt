/*
 * Wraps two trial endpoints of ApiService as cold flows, so nothing is requested until collection.
 * Each collection reads the stored token from PreferenceService, and for cancellation also the
 * username and session id, then runs on the IO dispatcher. Status lookups emit at most one
 * response, while cancellation emits the parsed body or fails the flow.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.trial.DeleteTrialResponse
import com.galnevex.common.domain.trial.TrialStatusResponse
import com.galnevex.network.cloud.datasource.TrialRemoteDataSource
import com.galnevex.network.guigo.calls.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TrialRemoteDataSourceImpl(
    private val apiService: ApiService,
    private val preferenceService: PreferenceService,
) : TrialRemoteDataSource {

    override suspend fun getTrialStatus(householdExternalId: String, company: String): Flow<TrialStatusResponse> {
        return flow {
            val token = preferenceService.getPreference(PreferenceService.TOKEN)
            // A missing token is sent as an empty string instead of failing the call.
            val response = apiService.getTrialStatus(householdExternalId, company, token ?: "")
            // When data is null the flow completes with no value, so collectors see neither an
            // item nor an error.
            response.data?.let { emit(response) }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun cancelTrial(
        householdExternalId: String,
        company: String,
        reason: String,
        optionalReason: String,
    ): Flow<DeleteTrialResponse> {
        return flow {
            val token = preferenceService.getPreference(PreferenceService.TOKEN)
            val username = preferenceService.getPreference(PreferenceService.USERNAME, "")
            // A null or empty session id stops the flow with an exception before any request is
            // made.
            val phpSessionId = preferenceService.getPreference(PreferenceService.PHP_SESSION_ID, "")
                ?.takeIf { it.isNotEmpty() }
                ?: throw Exception("Missing PHPSESSID cookie")

            val body = mapOf(
                "username" to username,
                "reason" to reason,
                "reasonDetail" to optionalReason,
            )

            val response = apiService.cancelTrial(
                householdExternalId,
                company,
                token ?: "",
                "PHPSESSID=$phpSessionId",
                body,
            )

            // Any non-2xx status or missing body throws with the HTTP code, for example "Failed to
            // cancel trial: 404", and that exception reaches the collector.
            if (response.isSuccessful && response.body() != null) {
                emit(response.body()!!)
            } else {
                throw Exception("Failed to cancel trial: ${response.code()}")
            }
        }.flowOn(Dispatchers.IO)
    }
}
