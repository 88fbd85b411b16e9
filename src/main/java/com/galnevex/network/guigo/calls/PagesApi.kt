/*
 * Loads a page from a full URL in one of three forms: as a Call, as a suspend result, or as a
 * suspend result with Cache-Control: no-cache, which forces revalidation.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.PageResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface PagesApi {

    @GET
    fun getPage(@Url url: String): Call<PageResponse>

    @GET
    suspend fun getPageSuspend(@Url url: String): PageResponse

    @Headers("Cache-Control: no-cache")
    @GET
    suspend fun getPageSuspendNoCache(@Url url: String): PageResponse
}
