package com.galnevex.core.viewmodels

import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.sessionmanager.SessionRequest
import com.galnevex.core.usecases.CloseSessionUseCase
import com.galnevex.core.usecases.OpenSessionUseCase

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Class that represents a viewModelBase for a Session manager.
 *
 * @property openSessionUseCase the use case for open a session with the response from [OpenSessionUseCase].
 * @property closeSessionUseCase the use case for close  a session with the response from [CloseSessionUseCase].
 * @property preferenceService service that represents the query actions on the shared preferences
 *
 */
class SessionManagerViewModel(
    private val openSessionUseCase: OpenSessionUseCase,
    private val closeSessionUseCase: CloseSessionUseCase,
    private val preferenceService: PreferenceService
) : ViewModalBase() {

    //----------------------- Private variables ----------------------//
    /**
     * Variable that represents the id previously used to identify the current open session.
     */
    private var currentId: String = ""

    /**
     * Variable that represents the current open session.
     */
    private var sessionId: String = ""

    /**
     * Variable that represents the refresh time in milliseconds.
     */
    private var refreshSessionTime: Long = TimeUnit.MINUTES.toMillis(DEFAULT_REFRESH_TIME)

    /**
     * Variable that represents the coroutine job that will be executed to refresh the opening of a
     * session periodically and only if it has not been cancelled.
     */
    private var refreshSessionJob: Job = Job(viewModelScope.coroutineContext[Job])
        get() {
            // Launching with a cancelled parent would cancel the new coroutine at once, so a fresh
            // Job lets openSession run again after closeSession.
            if (field.isCancelled) {
                field = Job(viewModelScope.coroutineContext[Job])
            }
            return field
        }

    companion object {
        /**
         * Minutes, so the default interval is 600000 ms until a server delay replaces it.
         */
        private const val DEFAULT_REFRESH_TIME: Long = 10
        private const val CONSUMPTION_TYPE = "STREAMING"
        private const val CODE_SERVICE_UNAVAILABLE: Int = 503
    }

    /**
     * Open a new session using the id param that will be validated to avoid the call if it is empty.
     *
     * @param id represents an id to identify the consumption.
     * @param onError lambda with the callbacks to receive the error code and the error message
     */
    fun openSession(id: String, onError: (errorCode: Int, errorMessage: String) -> Unit) {

        // Running as a child of refreshSessionJob lets closeSession stop this loop by cancelling
        // that job.
        this.viewModelScope.launch(refreshSessionJob) {

            while (isActive) {

                if (id.isNotEmpty()) {
                    // A missing device id is sent as an empty string, and the user type falls back
                    // to "BASIC".
                    val request: SessionRequest = SessionRequest(
                        id = id,
                        deviceId = preferenceService.getPreference(PreferenceService.CURRENT_DEVICE)
                            ?: "",
                        userType = preferenceService.getPreference(
                            PreferenceService.SM_OFFER,
                            "BASIC"
                        ),
                        consumptionType = CONSUMPTION_TYPE
                    )

                    openSessionUseCase.invoke(request, { response ->

                        currentId = id
                        sessionId = response.sessionId

                        // Only a positive delay replaces the interval; zero or negative keeps the
                        // current value, so the loop never spins without waiting.
                        if (response.delay > 0) {
                            refreshSessionTime = response.delay
                        }

                        if (response.sessionId.isNotEmpty()) {
                            sessionId = response.sessionId
                        }

                        response.errorMessage?.let { errorMessage ->
                            if (errorMessage.isNotEmpty()) {
                                // This cancels the loop and clears the ids; a 503 stops here
                                // without calling onError.
                                cancel()
                                resetControlVars()
                                if (response.errorCode == CODE_SERVICE_UNAVAILABLE) return@let
                                onError(response.errorCode ?: 0, response.errorMessage ?: "")
                            }
                        }

                    }) {}
                }

                // This wait runs on every pass, including when id is empty and no request is sent.
                delay(timeMillis = refreshSessionTime)
            }
        }
    }

    /**
     * Close the last session id, cancelling the refreshSessionJob to stop the recursive opening
     * of the session and restarting the control variables.
     */
    fun closeSession() {

        this.viewModelScope.launch {
            // Cancel before closing so the loop cannot reopen the session after it is closed.
            refreshSessionJob.cancel()
            closeSessionUseCase.invoke(sessionId, { response ->
                resetControlVars()
            }) {}
        }
    }

    /**
     * Internal function to restart the control variables.
     */
    private fun resetControlVars() {
        sessionId = ""
        currentId = ""
    }
}
