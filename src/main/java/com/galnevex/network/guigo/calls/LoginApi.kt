/*
 * Declares the Retrofit requests for signing in and loading account data. These cover login by
 * username, email, phone, household pin or device identifiers, as well as profile selection,
 * household updates, page and bouquet fetches, and parental pin changes. Methods returning Call
 * must be executed or enqueued by the caller, while suspend ones return the parsed body and throw
 * on a non-success status.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.common.domain.login.Page
import com.galnevex.network.guigo.domain.model.BaseAbstractResponse
import com.galnevex.network.guigo.domain.model.BaseResponseApi
import com.galnevex.network.guigo.domain.model.BouquetResponse
import com.galnevex.network.guigo.domain.model.HouseHoldResponse
import com.galnevex.network.guigo.domain.model.LoginResponse
import com.galnevex.network.guigo.domain.subscriptions.VODResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface LoginApi {
    @GET("RTEFacade/Login")
    fun doLogin(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("serialNumber") serialNumber: String,
    ): Call<BaseResponseApi>

    /**
     * doLoginEmail, doLoginPhone and doLoginUsername hit the relative Login path rather than
     * RTEFacade/Login and send client=json unless the caller passes another value.
     */
    @GET("Login")
    fun doLoginEmail(
        @Query("email") email: String,
        @Query("password") password: String,
        @Query("client") client: String = "json",
    ): Call<BaseResponseApi>

    @GET("Login")
    fun doLoginPhone(
        @Query("phone_number") phone: String,
        @Query("password") password: String,
        @Query("client") client: String = "json",

        ): Call<BaseResponseApi>

    @GET("Login")
    fun doLoginUsername(
        @Query("username") phone: String, //USING PHONE METHOD BUT ALSO WORKING WITH USERNAME
        @Query("password") password: String,
        @Query("client") client: String = "json",

        ): Call<BaseResponseApi>

    @GET("RTEFacade/Login")
    fun doLoginWithHousehold(
        @Query("household_external_id") houseHoldExternalId: String,
        @Query("pincode") pinCode: String,
    ): Call<BaseResponseApi>

    /**
     * Because encoded = true, baseUrl is inserted verbatim before RTEFacade/Login with its slashes
     * kept. A full URL passed here therefore sets the request's own host and path prefix instead
     * of the configured base.
     */
    @GET("{urlBase}RTEFacade/Login")
    fun relogin(
        @Path(value = "urlBase", encoded = true) baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
    ): Call<BaseResponseApi>


    /**
     * Direct guigo silent auth call
     */
    @GET("RTEFacade/Login")
    suspend fun doSilentAuthentication(
        @Query("mac_address") macAddress: String,
        @Query("serial_number") serialNumber: String,
    ): BaseAbstractResponse<LoginResponse>

    /**
     * Sends the same request as doSilentAuthentication, but as a Call with the plain
     * BaseResponseApi body, for callers outside coroutines.
     */
    @GET("RTEFacade/Login")
    fun doSilentAuthenticationCall(
        @Query("mac_address") macAddress: String,
        @Query("serial_number") serialNumber: String,
    ): Call<BaseResponseApi>


    /**
     * Retrofit POSTs with an empty body. client=json is fixed in the path, and identity is left
     * out of the query when null.
     */
    @POST("compass/Login?client=json")
    suspend fun loginWithoutProfileId(@Query("identity") compassIdentity: String? = null): BaseResponseApi

    @POST("compass/Login?client=json")
    fun loginWithoutProfileIdCall(@Query("identity") compassIdentity: String? = null): Call<BaseResponseApi>


    /**
     * Uses GET on the same compass/Login path and picks a profile by its numeric id.
     */
    @GET("compass/Login?client=json")
    fun setProfile(@Query("profile_id") id: Long): Call<BaseResponseApi>


    @GET("RTEFacade/UpdateHousehold")
    suspend fun updateIsFirstLogin(
        @Query("ef_names") efNames: String,
        @Query("ef_values") efValues: String
    ): BaseAbstractResponse<VODResult?>

    @GET("RTEFacade/GetHousehold")
    suspend fun getHouseHold(@Query("identity") token: String? = null): HouseHoldResponse

    /**
     * Cache-Control is sent as public unless the caller passes another value.
     */
    @GET("RTEFacade/GetPage")
    suspend fun getPage(
        @Query("external_id") externalId: String,
        @Header("Cache-Control") cacheControl: String = "public"
    ): BaseAbstractResponse<Page>


    /**
     * baseUrl is the full request URL; Cache-Control defaults to no-cache.
     */
    @GET
    fun getUserBouquet(@Url baseUrl: String,@Header("Cache-Control") cacheControl: String = "no-cache") : Call<BouquetResponse>

    //UPDATE PARENTAL PIN
    @POST("RTEFacade/UpdateParentalPin")
    fun doUpdateParentalPin(
        @Query("identity") compassIdentity: String,
        @Query("parental_pin") parentalPin: String
    ): Call<BaseResponseApi>
}
