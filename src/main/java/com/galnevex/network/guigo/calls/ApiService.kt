/*
 * Declares the Retrofit calls for account recovery, password, phone and email changes, remote
 * configuration and trial periods. Most suspend methods return the parsed body. cancelTrial
 * instead returns the whole Response, so the caller reads the status code itself. Paths starting
 * with "RTEFacade/" or "my/" resolve against the base URL's path, while a path starting with "/"
 * replaces that path from the host root. Full URLs, whether in the annotation or passed through
 * @Url, ignore the base URL entirely. Where a method needs session identity, the caller passes it
 * in as a Cookie header value.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.common.domain.register.NewPasswordBody
import com.galnevex.common.domain.register.OtpRequestBody
import com.galnevex.common.domain.trial.DeleteTrialResponse
import com.galnevex.common.domain.trial.TrialStatusResponse
import com.galnevex.network.guigo.domain.cms.ConfigItemJSON
import com.galnevex.network.guigo.domain.login.ExternalAccountInfo
import com.galnevex.network.guigo.domain.model.BaseAbstractResponse
import com.galnevex.network.guigo.domain.model.Remember
import com.galnevex.network.guigo.domain.model.guigo.RecoveryPasswordResponse
import com.galnevex.network.guigo.domain.password.UpdatePassword
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    @Headers("Content-Type: application/json")
    @PUT("/my/accounts/password")
    suspend fun setCodeOtpRemember(@Body requestBody: OtpRequestBody, @Header("Cookie") cookie: String): Remember

    @Headers("Content-Type: application/json")
    @PUT("/my/accounts/password/confirm")
    suspend fun setNewPassword(@Body requestBody: NewPasswordBody, @Header("Cookie") token: String): Remember


    /**
     * The whole request URL comes from urlBase, and each map entry becomes one form-encoded field
     * in the request body.
     */
    @FormUrlEncoded
    @POST
    suspend fun recoveryPassword(@Url urlBase: String,
                                 @FieldMap hashMap: HashMap<String,String>): RecoveryPasswordResponse

    @GET("RTEFacade/GetExternalAccount")
    suspend fun getExternalInfo(
        @Header("Cache-Control") cacheControl: String = "no-cache"
    ): BaseAbstractResponse<ExternalAccountInfo>

    /**
     * The boolean header values are sent as the text true or false, and verification_type is email
     * unless the caller passes another value.
     */
    @GET("RTEFacade/ResetPassword")
    suspend fun getRemember(
        @Header("NotApplyOfflineCache") notApplyOfflineCache: Boolean,
        @Header("NotApplyResponseCache") notApplyResponseCache: Boolean,
        @Query("username") username: String,
        @Query("verification_type") verificationType: String = "email",
        @Query("model_external_id") model_external_id: String
    ): Remember

    @POST("RTEFacade/UpdatePhoneNumber")
    suspend fun updatePhoneNumber(
        @Query("new_phone_number") phoneNumber: String,
        @Header("Cookie") identity: String
    ): Remember

    /**
     * Both cookie parameters use the same header name, so Retrofit adds two separate Cookie
     * headers, with the OTP cookie first.
     */
    @Headers("Content-Type: application/json")
    @PUT("my/accounts/phone_number/confirm")
    suspend fun confirmUpdatePhoneNumber(
        @Body requestBody: OtpRequestBody,
        @Header("Cookie") otpCookie: String,
        @Header("Cookie") newPhoneNumberCookie: String
    ): Remember

    @GET("RTEFacade/UpdateEmail")
    suspend fun updateEmail(
        @Query("new_email") email: String,
        @Header("Cookie") identity: String
    ): Remember

    @GET("RTEFacade/UpdatePassword")
    suspend fun updatePassword(
        @Header("NotApplyOfflineCache") notApplyOfflineCache: Boolean,
        @Header("NotApplyResponseCache") notApplyResponseCache: Boolean,
        @Query("old_password") old_password: String,
        @Query("new_password") new_password: String,
        @Query("new_password_retyped") new_password_retyped: String

    ): UpdatePassword

    @GET
    suspend fun getCMSConfig(
        @Url url: String
    ): List<ConfigItemJSON>

    /**
     * The absolute URL overrides the base URL, and householdExternalId is URL-encoded into the
     * path segment.
     */
    @GET("https://selfcare.example:9836/tv/api/users/{household-externalid}/trial-period")
    suspend fun getTrialStatus(
        @Path("household-externalid") householdExternalId: String,
        @Query("company") company: String,
        @Header("RTV-Cookie") rtvCookie: String
    ): TrialStatusResponse

    @HTTP(method = "DELETE", path = "https://selfcare.example:9836/tv/api/users/{household-externalid}/trial-period", hasBody = true)
    suspend fun cancelTrial(
        @Path("household-externalid") householdExternalId: String,
        @Query("company") company: String,
        @Header("RTV-Cookie") rtvCookie: String,
        @Header("Cookie") phpsessid: String,
        @Body body: Map<String, String?>
    ): Response<DeleteTrialResponse>


}
