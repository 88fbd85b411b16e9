/*
 * Rewrites the query string of each outgoing request before handing it down the OkHttp chain,
 * guided by flags from the client configuration: it forces client=json on RTEFacade URLs, adds or
 * strips language_code, strips order_by and order on unified-list paths, and fails getPage calls
 * outright. All edits go into one URL builder copied from the original request, and every check
 * reads the original URL, so a later removal can undo an earlier addition.
 */
package com.galnevex.network.guigo.interceptor

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.network.cloud.interceptor.RequestInterceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptorImpl(private val clientConfigurationProvider: ClientConfigurationProvider) :
    RequestInterceptor {

    private val UNIFIED_LIST_PATH =  "GetUnifiedList"
    private val ORDER_BY_PARAMETER = "order_by"
    private val ORDER_PARAMETER = "order"
    private val LANGUAGE_CODE_PARAMETER = "language_code"
    private val GET_PAGE = "getPage"

    override fun intercept(chain: Interceptor.Chain): Response {
        val httpUrlBuilder = chain.request().url.newBuilder()
        var request = chain.request()
        request = request.newBuilder().apply {
            if(request.url.toString().contains("RTEFacade"))
                httpUrlBuilder.setQueryParameter("client","json")
            if (clientConfigurationProvider.localizedMetadata)
                httpUrlBuilder.setQueryParameter(
                    LANGUAGE_CODE_PARAMETER,
                    clientConfigurationProvider.httpDefaultLang()
                )

            // The IOException reaches the caller as a failed call, so nothing is sent for a
            // blocked getPage URL.
            if(request.url.toString().contains(GET_PAGE) && !clientConfigurationProvider.hasGetPage())
                throw IOException("Blocked getPage request")
        }.build()

        // Both order_by and order must be present for either to be removed; a URL carrying only
        // one of them keeps it.
        if (!clientConfigurationProvider.useOrderByInUnifiedList() &&
                request.url.encodedPathSegments.any { it.contains(UNIFIED_LIST_PATH) } &&
                request.url.queryParameterNames.any { it == ORDER_BY_PARAMETER } &&
                request.url.queryParameterNames.any { it == ORDER_PARAMETER }
            ) {
            // only expected to avoid params for a given path
            httpUrlBuilder.removeAllQueryParameters(ORDER_BY_PARAMETER)
            httpUrlBuilder.removeAllQueryParameters(ORDER_PARAMETER)
        }

        // This runs after the localized-metadata step, so it also drops a language_code that step
        // has just set.
        if(clientConfigurationProvider.hasToAvoidSendLanguageCodeForProfilesSelector() &&
            request.url.toString().contains(clientConfigurationProvider.profilesSelectorCategoryId)){
            httpUrlBuilder.removeAllQueryParameters(LANGUAGE_CODE_PARAMETER)
        }
        // newBuilder keeps the method, headers and body, so only the URL differs from the incoming
        // request.
        val newReq = request.newBuilder().apply {
            url(httpUrlBuilder.build())
        }

        return chain.proceed(newReq.build())
    }
}
