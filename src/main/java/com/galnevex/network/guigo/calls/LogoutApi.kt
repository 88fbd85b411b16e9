/*
 * Sends a logout as a GET to a caller-supplied full URL, returned as an unexecuted Call.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.BaseResponseApi
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface LogoutApi {
    @GET
    fun doLogout(
        @Url baseUrl: String,
    ): Call<BaseResponseApi>
}
