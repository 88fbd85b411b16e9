/*
 * Lists, opens and closes sessions through suspend Retrofit calls on one REST collection. A POST
 * with a SessionRequest body creates a session, and a DELETE addresses a session by its id in the
 * path.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.common.domain.sessionmanager.SessionRequest
import com.galnevex.network.guigo.domain.sessionmanager.SessionResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SessionManagerApi {

    @GET("sessionmanager/v1/auth/sessions")
    suspend fun getSessions(): List<SessionResponse>

    @POST("sessionmanager/v1/auth/sessions")
    suspend fun openSession(@Body sessionRequest: SessionRequest): SessionResponse

    @DELETE("sessionmanager/v1/auth/sessions/{sessionId}")
    suspend fun closeSession(@Path("sessionId") sessionId: String): SessionResponse

}
