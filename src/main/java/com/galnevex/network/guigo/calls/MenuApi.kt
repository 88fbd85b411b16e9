/*
 * Fetches menu sections from a caller-supplied URL, either as an unexecuted Call or as a suspend
 * result.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.Section
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface MenuApi {

    @GET
    fun getCMSMenu(@Url cmsUrl: String): Call<List<Section>>

    @GET
    suspend fun getCoroutineMenu(@Url cmsUrl: String): List<Section>
}
