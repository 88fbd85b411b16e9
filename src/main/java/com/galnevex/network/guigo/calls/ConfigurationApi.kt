/*
 * Loads configuration items with one suspending GET to whatever URL the caller passes.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.ConfigurationItem
import retrofit2.http.GET
import retrofit2.http.Url

interface ConfigurationApi {

    @GET
    suspend fun getCMSConfig(
        @Url baseUrl: String
    ): List<ConfigurationItem>
}
