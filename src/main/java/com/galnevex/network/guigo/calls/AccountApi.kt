package com.galnevex.network.guigo.calls

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Query

/**
 * The identity query is appended after the client=json already in ONLINE_USERS.
 */
interface AccountApi {
    /**
     * Método para borrar la cuenta del usuario
     * @param token Token de identidad de la cuenta del usuario
     */
    @DELETE(ApiConstants.ONLINE_USERS)
    suspend fun deleteAccount(@Query("identity") token: String): Response<Unit>
}
