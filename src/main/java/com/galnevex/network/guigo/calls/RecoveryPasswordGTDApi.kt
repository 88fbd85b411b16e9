/*
 * Declares the Retrofit calls for password recovery on a self-service host, using absolute URLs
 * that replace the client's base URL. Every call sends JSON, takes its Authorization header value
 * from the caller and works on one credential resource; the last two calls address a single
 * credential by identifier.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.gtd.BaseResponseGTDApi
import com.galnevex.network.guigo.domain.model.gtd.ChangePasswordParams
import com.galnevex.network.guigo.domain.model.gtd.CredentialParams
import com.galnevex.network.guigo.domain.model.gtd.CredentialResponse
import com.galnevex.network.guigo.domain.model.gtd.DataGTDApi
import com.galnevex.network.guigo.domain.model.gtd.ValidateCodeResponse
import com.galnevex.network.guigo.domain.model.gtd.ValidateParams

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RecoveryPasswordGTDApi {

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    @POST("https://selfservice.example:8836/account/credential")
    suspend fun submitRecoverPassword(
        @Header("Authorization") token: String,
        @Body credentialParams: CredentialParams
    ): BaseResponseGTDApi<CredentialResponse>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    /**
     * The default action value makes this POST a validation by appending action=validate to the
     * credential path; the identifier is a Long here but a String in changePassword.
     */
    @POST("https://selfservice.example:8836/account/credential/{identifier}")
    suspend fun validateCode(
        @Header("Authorization") token: String,
        @Body validateParams: ValidateParams,
        @Path("identifier") identifier: Long,
        @Query("action") action: String = "validate"
    ): BaseResponseGTDApi<ValidateCodeResponse>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    /**
     * As a suspend call with a plain body type, a non-2xx reply is thrown as an HttpException
     * instead of being returned.
     */
    @PUT("https://selfservice.example:8836/account/credential/{identifier}")
    suspend fun changePassword(
        @Header("Authorization") token: String,
        @Path("identifier") identifier: String,
        @Body validateParams: ChangePasswordParams
    ): BaseResponseGTDApi<DataGTDApi>

}
