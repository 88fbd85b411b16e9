/*
 * Fetches upgrade service entries from a caller-supplied absolute URL and parses them as a bare
 * list.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.upgrade.UpgradeService
import retrofit2.http.GET
import retrofit2.http.Url

interface UpgradeApi {

    @GET
    suspend fun getCMSUpgrade(@Url cmsUrl: String): List<UpgradeService>

}
