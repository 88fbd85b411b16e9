/*
 * Fetches CMS settings from a full URL the caller supplies per request.
 */
package com.galnevex.network.guigo.calls

import com.galnevex.network.guigo.domain.model.SettingView

import retrofit2.http.GET
import retrofit2.http.Url

interface SettingsApi {

    @GET
    suspend fun getCMSSettings(
        @Url cmsUrl: String
    ): List<SettingView>
}
