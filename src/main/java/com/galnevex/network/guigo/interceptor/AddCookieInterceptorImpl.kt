/*
 * Attaches stored session tokens as Cookie headers to outgoing OkHttp requests, except calls to
 * RTEFacade/Login, which have any Cookie header stripped instead. Both tokens are read from
 * PreferenceService on every request, so a refreshed token applies to the next call without
 * rebuilding the client.
 */
package com.galnevex.network.guigo.interceptor

import com.galnevex.common.domain.PreferenceService
import com.galnevex.network.cloud.retrofit.AddCookieInterceptor
import okhttp3.Interceptor
import okhttp3.Response

internal class AddCookieInterceptorImpl(
    private val preferenceService: PreferenceService
) : AddCookieInterceptor {
    companion object {
        private val NOT_AUTHENTICATED_ENDPOINTS = listOf("compass/Login")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()

        if (request.url.toString().contains("RTEFacade/Login")) {
            newRequest.removeHeader("Cookie")
        } else {
            preferenceService.getPreference(PreferenceService.TOKEN)?.let { identity ->
                if (identity.isNotEmpty()) {
                    // Null or empty tokens add nothing; when both tokens exist the request carries
                    // two separate Cookie headers.
                    newRequest.addHeader("Cookie", "identity=$identity")
                }
            }

            preferenceService.getPreference(PreferenceService.TOKEN_COMPASS)?.let { identity ->
                if (identity.isNotEmpty()) {
                    newRequest.addHeader("Cookie", "compass-identity=$identity")
                }
            }
        }

        return chain.proceed(newRequest.build())
    }
}
