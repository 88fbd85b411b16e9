/*
 * Declares the Retrofit calls for registering a household, confirming it by email or by SMS code,
 * and then activating the account. The registration and resend calls put all their data in query
 * parameters. Activation instead sends a JSON body together with a Cookie header supplied by the
 * caller.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.network.guigo.domain.model.ActivateAccountResponse
import com.galnevex.network.guigo.domain.model.EmailConfirmationResponse
import com.galnevex.network.guigo.domain.model.OtpResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface RegisterApi {

    @POST("RTEFacade/RegisterHousehold")
    suspend fun sendEmailConfirmation(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("first_name") firstName: String,
        @Query("model_external_id") modelExternalId: String,
        @Query("verification_type") verificationType: String = "email",
        @Query("ef_names") efNames: String = "Province;IsFirstLogin",
        @Query("ef_values") efValues: String = "LookTV;1"
    ): EmailConfirmationResponse

    /**
     * Username and password are nullable, and Retrofit leaves out a query parameter whose value is
     * null, so the request can go out without them.
     */
    @POST("RTEFacade/RegisterHousehold")
    suspend fun sendSMSConfirmation(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("verification_type") verificationType: String = "phone_number",
        @Query("model_external_id") modelExternalId: String,
        @Query("ef_names") efNames: String = "Province;IsFirstLogin",
        @Query("ef_values") efValues: String = "LookTV;1"
    ): OtpResponse

    @POST("RTEFacade/ResendConfirmationEmail")
    suspend fun resendEmailConfirmation(
        @Query("username") username: String,
        @Query("model_external_id") modelExternalId: String
    ): EmailConfirmationResponse

    /**
     * The value passed as username is sent under the phone_number key.
     */
    @POST("RTEFacade/ResendOTP")
    suspend fun resendSMSConfirmation(
        @Query("phone_number") username: String,
        @Query("model_external_id") modelExternalId: String
    ): OtpResponse

    @Headers(
        "Content-Type: application/json"
    )
    /**
     * Returning Response instead of the bare body lets the caller read the status code and error
     * body of a non-2xx reply without catching an exception.
     */
    @PUT("my/accounts/activate")
    suspend fun activateOtpAccount(
        @Body requestBody: OtpRequestBody,
        @Header("Cookie") cookie: String
    ): Response<ActivateAccountResponse>

}
